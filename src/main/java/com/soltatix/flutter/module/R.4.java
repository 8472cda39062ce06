package com.soltatix.flutter.module;

/**
 * Resource ids that mirror those of the application library's resource class.
 */
public final class R {

	public static final class attr {
		public static final int actionBarDivider = com.soltatix.flutter_app_lib.R.attr.actionBarDivider;
		public static final int actionBarItemBackground = com.soltatix.flutter_app_lib.R.attr.actionBarItemBackground;
	}

	public static final class bool {
		public static final int abc_action_bar_embed_tabs = com.soltatix.flutter_app_lib.R.bool.abc_action_bar_embed_tabs;
		public static final int abc_allow_stacked_button_bar = com.soltatix.flutter_app_lib.R.bool.abc_allow_stacked_button_bar;
		public static final int abc_config_actionMenuItemAllCaps = com.soltatix.flutter_app_lib.R.bool.abc_config_actionMenuItemAllCaps;
		public static final int mtrl_btn_textappearance_all_caps = com.soltatix.flutter_app_lib.R.bool.mtrl_btn_textappearance_all_caps;
	}

	public static final class color {
		public static final int abc_background_cache_hint_selector_material_dark = com.soltatix.flutter_app_lib.R.color.abc_background_cache_hint_selector_material_dark;
		public static final int abc_background_cache_hint_selector_material_light = com.soltatix.flutter_app_lib.R.color.abc_background_cache_hint_selector_material_light;
		public static final int abc_btn_colored_borderless_text_material = com.soltatix.flutter_app_lib.R.color.abc_btn_colored_borderless_text_material;
		public static final int abc_btn_colored_text_material = com.soltatix.flutter_app_lib.R.color.abc_btn_colored_text_material;
		public static final int abc_color_highlight_material = com.soltatix.flutter_app_lib.R.color.abc_color_highlight_material;
		public static final int abc_hint_foreground_material_dark = com.soltatix.flutter_app_lib.R.color.abc_hint_foreground_material_dark;
		public static final int abc_hint_foreground_material_light = com.soltatix.flutter_app_lib.R.color.abc_hint_foreground_material_light;
		public static final int abc_input_method_navigation_guard = com.soltatix.flutter_app_lib.R.color.abc_input_method_navigation_guard;
		public static final int abc_primary_text_disable_only_material_dark = com.soltatix.flutter_app_lib.R.color.abc_primary_text_disable_only_material_dark;
		public static final int abc_primary_text_disable_only_material_light = com.soltatix.flutter_app_lib.R.color.abc_primary_text_disable_only_material_light;
		public static final int abc_primary_text_material_dark = com.soltatix.flutter_app_lib.R.color.abc_primary_text_material_dark;
		public static final int abc_primary_text_material_light = com.soltatix.flutter_app_lib.R.color.abc_primary_text_material_light;
		public static final int abc_search_url_text = com.soltatix.flutter_app_lib.R.color.abc_search_url_text;
		public static final int abc_search_url_text_normal = com.soltatix.flutter_app_lib.R.color.abc_search_url_text_normal;
		public static final int abc_search_url_text_pressed = com.soltatix.flutter_app_lib.R.color.abc_search_url_text_pressed;
		public static final int abc_search_url_text_selected = com.soltatix.flutter_app_lib.R.color.abc_search_url_text_selected;
		public static final int abc_secondary_text_material_dark = com.soltatix.flutter_app_lib.R.color.abc_secondary_text_material_dark;
		public static final int abc_secondary_text_material_light = com.soltatix.flutter_app_lib.R.color.abc_secondary_text_material_light;
		public static final int abc_tint_btn_checkable = com.soltatix.flutter_app_lib.R.color.abc_tint_btn_checkable;
		public static final int abc_tint_default = com.soltatix.flutter_app_lib.R.color.abc_tint_default;
		public static final int abc_tint_edittext = com.soltatix.flutter_app_lib.R.color.abc_tint_edittext;
		public static final int abc_tint_seek_thumb = com.soltatix.flutter_app_lib.R.color.abc_tint_seek_thumb;
		public static final int abc_tint_spinner = com.soltatix.flutter_app_lib.R.color.abc_tint_spinner;
		public static final int abc_tint_switch_track = com.soltatix.flutter_app_lib.R.color.abc_tint_switch_track;
		public static final int accent_material_dark = com.soltatix.flutter_app_lib.R.color.accent_material_dark;
		public static final int accent_material_light = com.soltatix.flutter_app_lib.R.color.accent_material_light;
		public static final int background_floating_material_dark = com.soltatix.flutter_app_lib.R.color.background_floating_material_dark;
		public static final int background_floating_material_light = com.soltatix.flutter_app_lib.R.color.background_floating_material_light;
		public static final int background_material_dark = com.soltatix.flutter_app_lib.R.color.background_material_dark;
		public static final int background_material_light = com.soltatix.flutter_app_lib.R.color.background_material_light;
		public static final int bright_foreground_disabled_material_dark = com.soltatix.flutter_app_lib.R.color.bright_foreground_disabled_material_dark;
		public static final int bright_foreground_disabled_material_light = com.soltatix.flutter_app_lib.R.color.bright_foreground_disabled_material_light;
		public static final int bright_foreground_inverse_material_dark = com.soltatix.flutter_app_lib.R.color.bright_foreground_inverse_material_dark;
		public static final int bright_foreground_inverse_material_light = com.soltatix.flutter_app_lib.R.color.bright_foreground_inverse_material_light;
		public static final int bright_foreground_material_dark = com.soltatix.flutter_app_lib.R.color.bright_foreground_material_dark;
		public static final int bright_foreground_material_light = com.soltatix.flutter_app_lib.R.color.bright_foreground_material_light;
		public static final int button_material_dark = com.soltatix.flutter_app_lib.R.color.button_material_dark;
		public static final int button_material_light = com.soltatix.flutter_app_lib.R.color.button_material_light;
		public static final int cardview_dark_background = com.soltatix.flutter_app_lib.R.color.cardview_dark_background;
		public static final int cardview_light_background = com.soltatix.flutter_app_lib.R.color.cardview_light_background;
		public static final int cardview_shadow_end_color = com.soltatix.flutter_app_lib.R.color.cardview_shadow_end_color;
		public static final int cardview_shadow_start_color = com.soltatix.flutter_app_lib.R.color.cardview_shadow_start_color;
		public static final int design_bottom_navigation_shadow_color = com.soltatix.flutter_app_lib.R.color.design_bottom_navigation_shadow_color;
		public static final int design_default_color_primary = com.soltatix.flutter_app_lib.R.color.design_default_color_primary;
		public static final int design_default_color_primary_dark = com.soltatix.flutter_app_lib.R.color.design_default_color_primary_dark;
		public static final int design_error = com.soltatix.flutter_app_lib.R.color.design_error;
		public static final int design_fab_shadow_end_color = com.soltatix.flutter_app_lib.R.color.design_fab_shadow_end_color;
		public static final int design_fab_shadow_mid_color = com.soltatix.flutter_app_lib.R.color.design_fab_shadow_mid_color;
		public static final int design_fab_shadow_start_color = com.soltatix.flutter_app_lib.R.color.design_fab_shadow_start_color;
		public static final int design_fab_stroke_end_inner_color = com.soltatix.flutter_app_lib.R.color.design_fab_stroke_end_inner_color;
		public static final int design_fab_stroke_end_outer_color = com.soltatix.flutter_app_lib.R.color.design_fab_stroke_end_outer_color;
		public static final int design_fab_stroke_top_inner_color = com.soltatix.flutter_app_lib.R.color.design_fab_stroke_top_inner_color;
		public static final int design_fab_stroke_top_outer_color = com.soltatix.flutter_app_lib.R.color.design_fab_stroke_top_outer_color;
		public static final int design_snackbar_background_color = com.soltatix.flutter_app_lib.R.color.design_snackbar_background_color;
		public static final int design_tint_password_toggle = com.soltatix.flutter_app_lib.R.color.design_tint_password_toggle;
		public static final int dim_foreground_disabled_material_dark = com.soltatix.flutter_app_lib.R.color.dim_foreground_disabled_material_dark;
		public static final int dim_foreground_disabled_material_light = com.soltatix.flutter_app_lib.R.color.dim_foreground_disabled_material_light;
		public static final int dim_foreground_material_dark = com.soltatix.flutter_app_lib.R.color.dim_foreground_material_dark;
		public static final int dim_foreground_material_light = com.soltatix.flutter_app_lib.R.color.dim_foreground_material_light;
		public static final int error_color_material_dark = com.soltatix.flutter_app_lib.R.color.error_color_material_dark;
		public static final int error_color_material_light = com.soltatix.flutter_app_lib.R.color.error_color_material_light;
		public static final int foreground_material_dark = com.soltatix.flutter_app_lib.R.color.foreground_material_dark;
		public static final int foreground_material_light = com.soltatix.flutter_app_lib.R.color.foreground_material_light;
		public static final int highlighted_text_material_dark = com.soltatix.flutter_app_lib.R.color.highlighted_text_material_dark;
		public static final int highlighted_text_material_light = com.soltatix.flutter_app_lib.R.color.highlighted_text_material_light;
		public static final int material_blue_grey_800 = com.soltatix.flutter_app_lib.R.color.material_blue_grey_800;
		public static final int material_blue_grey_900 = com.soltatix.flutter_app_lib.R.color.material_blue_grey_900;
		public static final int material_blue_grey_950 = com.soltatix.flutter_app_lib.R.color.material_blue_grey_950;
		public static final int material_deep_teal_200 = com.soltatix.flutter_app_lib.R.color.material_deep_teal_200;
		public static final int material_deep_teal_500 = com.soltatix.flutter_app_lib.R.color.material_deep_teal_500;
		public static final int material_grey_100 = com.soltatix.flutter_app_lib.R.color.material_grey_100;
		public static final int material_grey_300 = com.soltatix.flutter_app_lib.R.color.material_grey_300;
		public static final int material_grey_50 = com.soltatix.flutter_app_lib.R.color.material_grey_50;
		public static final int material_grey_600 = com.soltatix.flutter_app_lib.R.color.material_grey_600;
		public static final int material_grey_800 = com.soltatix.flutter_app_lib.R.color.material_grey_800;
		public static final int material_grey_850 = com.soltatix.flutter_app_lib.R.color.material_grey_850;
		public static final int material_grey_900 = com.soltatix.flutter_app_lib.R.color.material_grey_900;
		public static final int mtrl_bottom_nav_colored_item_tint = com.soltatix.flutter_app_lib.R.color.mtrl_bottom_nav_colored_item_tint;
		public static final int mtrl_bottom_nav_item_tint = com.soltatix.flutter_app_lib.R.color.mtrl_bottom_nav_item_tint;
		public static final int mtrl_btn_bg_color_disabled = com.soltatix.flutter_app_lib.R.color.mtrl_btn_bg_color_disabled;
		public static final int mtrl_btn_bg_color_selector = com.soltatix.flutter_app_lib.R.color.mtrl_btn_bg_color_selector;
		public static final int mtrl_btn_ripple_color = com.soltatix.flutter_app_lib.R.color.mtrl_btn_ripple_color;
		public static final int mtrl_btn_stroke_color_selector = com.soltatix.flutter_app_lib.R.color.mtrl_btn_stroke_color_selector;
		public static final int mtrl_btn_text_btn_ripple_color = com.soltatix.flutter_app_lib.R.color.mtrl_btn_text_btn_ripple_color;
		public static final int mtrl_btn_text_color_disabled = com.soltatix.flutter_app_lib.R.color.mtrl_btn_text_color_disabled;
		public static final int mtrl_btn_text_color_selector = com.soltatix.flutter_app_lib.R.color.mtrl_btn_text_color_selector;
		public static final int mtrl_btn_transparent_bg_color = com.soltatix.flutter_app_lib.R.color.mtrl_btn_transparent_bg_color;
		public static final int mtrl_chip_background_color = com.soltatix.flutter_app_lib.R.color.mtrl_chip_background_color;
		public static final int mtrl_chip_close_icon_tint = com.soltatix.flutter_app_lib.R.color.mtrl_chip_close_icon_tint;
		public static final int mtrl_chip_ripple_color = com.soltatix.flutter_app_lib.R.color.mtrl_chip_ripple_color;
		public static final int mtrl_chip_text_color = com.soltatix.flutter_app_lib.R.color.mtrl_chip_text_color;
		public static final int mtrl_fab_ripple_color = com.soltatix.flutter_app_lib.R.color.mtrl_fab_ripple_color;
		public static final int mtrl_scrim_color = com.soltatix.flutter_app_lib.R.color.mtrl_scrim_color;
		public static final int mtrl_tabs_colored_ripple_color = com.soltatix.flutter_app_lib.R.color.mtrl_tabs_colored_ripple_color;
		public static final int mtrl_tabs_icon_color_selector = com.soltatix.flutter_app_lib.R.color.mtrl_tabs_icon_color_selector;
		public static final int mtrl_tabs_icon_color_selector_colored = com.soltatix.flutter_app_lib.R.color.mtrl_tabs_icon_color_selector_colored;
		public static final int mtrl_tabs_legacy_text_color_selector = com.soltatix.flutter_app_lib.R.color.mtrl_tabs_legacy_text_color_selector;
		public static final int mtrl_tabs_ripple_color = com.soltatix.flutter_app_lib.R.color.mtrl_tabs_ripple_color;
		public static final int mtrl_text_btn_text_color_selector = com.soltatix.flutter_app_lib.R.color.mtrl_text_btn_text_color_selector;
		public static final int mtrl_textinput_default_box_stroke_color = com.soltatix.flutter_app_lib.R.color.mtrl_textinput_default_box_stroke_color;
		public static final int mtrl_textinput_disabled_color = com.soltatix.flutter_app_lib.R.color.mtrl_textinput_disabled_color;
		public static final int mtrl_textinput_filled_box_default_background_color = com.soltatix.flutter_app_lib.R.color.mtrl_textinput_filled_box_default_background_color;
		public static final int mtrl_textinput_hovered_box_stroke_color = com.soltatix.flutter_app_lib.R.color.mtrl_textinput_hovered_box_stroke_color;
		public static final int notification_action_color_filter = com.soltatix.flutter_app_lib.R.color.notification_action_color_filter;
		public static final int notification_icon_bg_color = com.soltatix.flutter_app_lib.R.color.notification_icon_bg_color;
		public static final int notification_material_background_media_default_color = com.soltatix.flutter_app_lib.R.color.notification_material_background_media_default_color;
		public static final int primary_dark_material_dark = com.soltatix.flutter_app_lib.R.color.primary_dark_material_dark;
		public static final int primary_dark_material_light = com.soltatix.flutter_app_lib.R.color.primary_dark_material_light;
		public static final int primary_material_dark = com.soltatix.flutter_app_lib.R.color.primary_material_dark;
		public static final int primary_material_light = com.soltatix.flutter_app_lib.R.color.primary_material_light;
		public static final int primary_text_default_material_dark = com.soltatix.flutter_app_lib.R.color.primary_text_default_material_dark;
		public static final int primary_text_default_material_light = com.soltatix.flutter_app_lib.R.color.primary_text_default_material_light;
		public static final int primary_text_disabled_material_dark = com.soltatix.flutter_app_lib.R.color.primary_text_disabled_material_dark;
		public static final int primary_text_disabled_material_light = com.soltatix.flutter_app_lib.R.color.primary_text_disabled_material_light;
		public static final int ripple_material_dark = com.soltatix.flutter_app_lib.R.color.ripple_material_dark;
		public static final int ripple_material_light = com.soltatix.flutter_app_lib.R.color.ripple_material_light;
		public static final int secondary_text_default_material_dark = com.soltatix.flutter_app_lib.R.color.secondary_text_default_material_dark;
		public static final int secondary_text_default_material_light = com.soltatix.flutter_app_lib.R.color.secondary_text_default_material_light;
		public static final int secondary_text_disabled_material_dark = com.soltatix.flutter_app_lib.R.color.secondary_text_disabled_material_dark;
		public static final int secondary_text_disabled_material_light = com.soltatix.flutter_app_lib.R.color.secondary_text_disabled_material_light;
		public static final int switch_thumb_disabled_material_dark = com.soltatix.flutter_app_lib.R.color.switch_thumb_disabled_material_dark;
		public static final int switch_thumb_disabled_material_light = com.soltatix.flutter_app_lib.R.color.switch_thumb_disabled_material_light;
		public static final int switch_thumb_material_dark = com.soltatix.flutter_app_lib.R.color.switch_thumb_material_dark;
		public static final int switch_thumb_material_light = com.soltatix.flutter_app_lib.R.color.switch_thumb_material_light;
		public static final int switch_thumb_normal_material_dark = com.soltatix.flutter_app_lib.R.color.switch_thumb_normal_material_dark;
		public static final int switch_thumb_normal_material_light = com.soltatix.flutter_app_lib.R.color.switch_thumb_normal_material_light;
		public static final int tooltip_background_dark = com.soltatix.flutter_app_lib.R.color.tooltip_background_dark;
		public static final int tooltip_background_light = com.soltatix.flutter_app_lib.R.color.tooltip_background_light;
	}

	public static final class dimen {
		public static final int mtrl_textinput_box_bottom_offset = com.soltatix.flutter_app_lib.R.dimen.mtrl_textinput_box_bottom_offset;
		public static final int mtrl_textinput_box_corner_radius_medium = com.soltatix.flutter_app_lib.R.dimen.mtrl_textinput_box_corner_radius_medium;
		public static final int mtrl_textinput_box_corner_radius_small = com.soltatix.flutter_app_lib.R.dimen.mtrl_textinput_box_corner_radius_small;
		public static final int mtrl_textinput_box_label_cutout_padding = com.soltatix.flutter_app_lib.R.dimen.mtrl_textinput_box_label_cutout_padding;
		public static final int mtrl_textinput_box_padding_end = com.soltatix.flutter_app_lib.R.dimen.mtrl_textinput_box_padding_end;
		public static final int mtrl_textinput_box_stroke_width_default = com.soltatix.flutter_app_lib.R.dimen.mtrl_textinput_box_stroke_width_default;
		public static final int mtrl_textinput_box_stroke_width_focused = com.soltatix.flutter_app_lib.R.dimen.mtrl_textinput_box_stroke_width_focused;
		public static final int mtrl_textinput_outline_box_expanded_padding = com.soltatix.flutter_app_lib.R.dimen.mtrl_textinput_outline_box_expanded_padding;
		public static final int mtrl_toolbar_default_height = com.soltatix.flutter_app_lib.R.dimen.mtrl_toolbar_default_height;
		public static final int notification_action_icon_size = com.soltatix.flutter_app_lib.R.dimen.notification_action_icon_size;
		public static final int notification_action_text_size = com.soltatix.flutter_app_lib.R.dimen.notification_action_text_size;
		public static final int notification_big_circle_margin = com.soltatix.flutter_app_lib.R.dimen.notification_big_circle_margin;
		public static final int notification_content_margin_start = com.soltatix.flutter_app_lib.R.dimen.notification_content_margin_start;
		public static final int notification_large_icon_height = com.soltatix.flutter_app_lib.R.dimen.notification_large_icon_height;
		public static final int notification_large_icon_width = com.soltatix.flutter_app_lib.R.dimen.notification_large_icon_width;
		public static final int notification_main_column_padding_top = com.soltatix.flutter_app_lib.R.dimen.notification_main_column_padding_top;
		public static final int notification_media_narrow_margin = com.soltatix.flutter_app_lib.R.dimen.notification_media_narrow_margin;
		public static final int notification_right_icon_size = com.soltatix.flutter_app_lib.R.dimen.notification_right_icon_size;
		public static final int notification_right_side_padding_top = com.soltatix.flutter_app_lib.R.dimen.notification_right_side_padding_top;
		public static final int notification_small_icon_background_padding = com.soltatix.flutter_app_lib.R.dimen.notification_small_icon_background_padding;
		public static final int notification_small_icon_size_as_large = com.soltatix.flutter_app_lib.R.dimen.notification_small_icon_size_as_large;
		public static final int notification_subtext_size = com.soltatix.flutter_app_lib.R.dimen.notification_subtext_size;
		public static final int notification_top_pad = com.soltatix.flutter_app_lib.R.dimen.notification_top_pad;
		public static final int notification_top_pad_large_text = com.soltatix.flutter_app_lib.R.dimen.notification_top_pad_large_text;
		public static final int subtitle_corner_radius = com.soltatix.flutter_app_lib.R.dimen.subtitle_corner_radius;
		public static final int subtitle_outline_width = com.soltatix.flutter_app_lib.R.dimen.subtitle_outline_width;
		public static final int subtitle_shadow_offset = com.soltatix.flutter_app_lib.R.dimen.subtitle_shadow_offset;
		public static final int subtitle_shadow_radius = com.soltatix.flutter_app_lib.R.dimen.subtitle_shadow_radius;
		public static final int tooltip_corner_radius = com.soltatix.flutter_app_lib.R.dimen.tooltip_corner_radius;
		public static final int tooltip_horizontal_padding = com.soltatix.flutter_app_lib.R.dimen.tooltip_horizontal_padding;
		public static final int tooltip_margin = com.soltatix.flutter_app_lib.R.dimen.tooltip_margin;
		public static final int tooltip_precise_anchor_extra_offset = com.soltatix.flutter_app_lib.R.dimen.tooltip_precise_anchor_extra_offset;
		public static final int tooltip_precise_anchor_threshold = com.soltatix.flutter_app_lib.R.dimen.tooltip_precise_anchor_threshold;
		public static final int tooltip_vertical_padding = com.soltatix.flutter_app_lib.R.dimen.tooltip_vertical_padding;
		public static final int tooltip_y_offset_non_touch = com.soltatix.flutter_app_lib.R.dimen.tooltip_y_offset_non_touch;
		public static final int tooltip_y_offset_touch = com.soltatix.flutter_app_lib.R.dimen.tooltip_y_offset_touch;
	}

}
