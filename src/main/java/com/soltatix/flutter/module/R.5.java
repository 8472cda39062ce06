package com.soltatix.flutter.module;

/*
 * Holds the nested attr resource constants, each one copied from the matching
 * attr id in the flutter_app_lib resources.
 */
public final class R {
	public static final class attr {
		public static final int expandedTitleGravity = com.soltatix.flutter_app_lib.R.attr.expandedTitleGravity;

		public static final int expandedTitleMargin = com.soltatix.flutter_app_lib.R.attr.expandedTitleMargin;

		public static final int expandedTitleMarginBottom = com.soltatix.flutter_app_lib.R.attr.expandedTitleMarginBottom;

		public static final int expandedTitleMarginEnd = com.soltatix.flutter_app_lib.R.attr.expandedTitleMarginEnd;

		public static final int expandedTitleMarginStart = com.soltatix.flutter_app_lib.R.attr.expandedTitleMarginStart;

		public static final int expandedTitleMarginTop = com.soltatix.flutter_app_lib.R.attr.expandedTitleMarginTop;

		public static final int expandedTitleTextAppearance = com.soltatix.flutter_app_lib.R.attr.expandedTitleTextAppearance;

		public static final int fabAlignmentMode = com.soltatix.flutter_app_lib.R.attr.fabAlignmentMode;

		public static final int fabCradleMargin = com.soltatix.flutter_app_lib.R.attr.fabCradleMargin;

		public static final int fabCradleRoundedCornerRadius = com.soltatix.flutter_app_lib.R.attr.fabCradleRoundedCornerRadius;

		public static final int fabCradleVerticalOffset = com.soltatix.flutter_app_lib.R.attr.fabCradleVerticalOffset;

		public static final int fabCustomSize = com.soltatix.flutter_app_lib.R.attr.fabCustomSize;

		public static final int fabSize = com.soltatix.flutter_app_lib.R.attr.fabSize;

		public static final int fastScrollEnabled = com.soltatix.flutter_app_lib.R.attr.fastScrollEnabled;

		public static final int fastScrollHorizontalThumbDrawable = com.soltatix.flutter_app_lib.R.attr.fastScrollHorizontalThumbDrawable;

		public static final int fastScrollHorizontalTrackDrawable = com.soltatix.flutter_app_lib.R.attr.fastScrollHorizontalTrackDrawable;

		public static final int fastScrollVerticalThumbDrawable = com.soltatix.flutter_app_lib.R.attr.fastScrollVerticalThumbDrawable;

		public static final int fastScrollVerticalTrackDrawable = com.soltatix.flutter_app_lib.R.attr.fastScrollVerticalTrackDrawable;

		public static final int firstBaselineToTopHeight = com.soltatix.flutter_app_lib.R.attr.firstBaselineToTopHeight;

		public static final int floatingActionButtonStyle = com.soltatix.flutter_app_lib.R.attr.floatingActionButtonStyle;

		public static final int font = com.soltatix.flutter_app_lib.R.attr.font;

		public static final int fontFamily = com.soltatix.flutter_app_lib.R.attr.fontFamily;

		public static final int fontProviderAuthority = com.soltatix.flutter_app_lib.R.attr.fontProviderAuthority;

		public static final int fontProviderCerts = com.soltatix.flutter_app_lib.R.attr.fontProviderCerts;

		public static final int fontProviderFetchStrategy = com.soltatix.flutter_app_lib.R.attr.fontProviderFetchStrategy;

		public static final int fontProviderFetchTimeout = com.soltatix.flutter_app_lib.R.attr.fontProviderFetchTimeout;

		public static final int fontProviderPackage = com.soltatix.flutter_app_lib.R.attr.fontProviderPackage;

		public static final int fontProviderQuery = com.soltatix.flutter_app_lib.R.attr.fontProviderQuery;

		public static final int fontStyle = com.soltatix.flutter_app_lib.R.attr.fontStyle;

		public static final int fontVariationSettings = com.soltatix.flutter_app_lib.R.attr.fontVariationSettings;

		public static final int fontWeight = com.soltatix.flutter_app_lib.R.attr.fontWeight;

		public static final int foregroundInsidePadding = com.soltatix.flutter_app_lib.R.attr.foregroundInsidePadding;

		public static final int gapBetweenBars = com.soltatix.flutter_app_lib.R.attr.gapBetweenBars;

		public static final int goIcon = com.soltatix.flutter_app_lib.R.attr.goIcon;

		public static final int headerLayout = com.soltatix.flutter_app_lib.R.attr.headerLayout;

		public static final int height = com.soltatix.flutter_app_lib.R.attr.height;

		public static final int helperText = com.soltatix.flutter_app_lib.R.attr.helperText;

		public static final int helperTextEnabled = com.soltatix.flutter_app_lib.R.attr.helperTextEnabled;

		public static final int helperTextTextAppearance = com.soltatix.flutter_app_lib.R.attr.helperTextTextAppearance;

		public static final int hideMotionSpec = com.soltatix.flutter_app_lib.R.attr.hideMotionSpec;

		public static final int hideOnContentScroll = com.soltatix.flutter_app_lib.R.attr.hideOnContentScroll;

		public static final int hideOnScroll = com.soltatix.flutter_app_lib.R.attr.hideOnScroll;

		public static final int hintAnimationEnabled = com.soltatix.flutter_app_lib.R.attr.hintAnimationEnabled;

		public static final int hintEnabled = com.soltatix.flutter_app_lib.R.attr.hintEnabled;

		public static final int hintTextAppearance = com.soltatix.flutter_app_lib.R.attr.hintTextAppearance;

		public static final int homeAsUpIndicator = com.soltatix.flutter_app_lib.R.attr.homeAsUpIndicator;

		public static final int homeLayout = com.soltatix.flutter_app_lib.R.attr.homeLayout;

		public static final int hoveredFocusedTranslationZ = com.soltatix.flutter_app_lib.R.attr.hoveredFocusedTranslationZ;

		public static final int icon = com.soltatix.flutter_app_lib.R.attr.icon;

		public static final int iconEndPadding = com.soltatix.flutter_app_lib.R.attr.iconEndPadding;

		public static final int iconGravity = com.soltatix.flutter_app_lib.R.attr.iconGravity;

		public static final int iconPadding = com.soltatix.flutter_app_lib.R.attr.iconPadding;

		public static final int iconSize = com.soltatix.flutter_app_lib.R.attr.iconSize;

		public static final int iconStartPadding = com.soltatix.flutter_app_lib.R.attr.iconStartPadding;

		public static final int iconTint = com.soltatix.flutter_app_lib.R.attr.iconTint;

		public static final int iconTintMode = com.soltatix.flutter_app_lib.R.attr.iconTintMode;

		public static final int iconifiedByDefault = com.soltatix.flutter_app_lib.R.attr.iconifiedByDefault;

		public static final int imageButtonStyle = com.soltatix.flutter_app_lib.R.attr.imageButtonStyle;

		public static final int indeterminateProgressStyle = com.soltatix.flutter_app_lib.R.attr.indeterminateProgressStyle;

		public static final int initialActivityCount = com.soltatix.flutter_app_lib.R.attr.initialActivityCount;

		public static final int insetForeground = com.soltatix.flutter_app_lib.R.attr.insetForeground;

		public static final int isLightTheme = com.soltatix.flutter_app_lib.R.attr.isLightTheme;

		public static final int itemBackground = com.soltatix.flutter_app_lib.R.attr.itemBackground;

		public static final int itemHorizontalPadding = com.soltatix.flutter_app_lib.R.attr.itemHorizontalPadding;

		public static final int itemHorizontalTranslationEnabled = com.soltatix.flutter_app_lib.R.attr.itemHorizontalTranslationEnabled;

		public static final int itemIconPadding = com.soltatix.flutter_app_lib.R.attr.itemIconPadding;

		public static final int itemIconSize = com.soltatix.flutter_app_lib.R.attr.itemIconSize;

		public static final int itemIconTint = com.soltatix.flutter_app_lib.R.attr.itemIconTint;

		public static final int itemPadding = com.soltatix.flutter_app_lib.R.attr.itemPadding;

		public static final int itemSpacing = com.soltatix.flutter_app_lib.R.attr.itemSpacing;

		public static final int itemTextAppearance = com.soltatix.flutter_app_lib.R.attr.itemTextAppearance;

		public static final int itemTextAppearanceActive = com.soltatix.flutter_app_lib.R.attr.itemTextAppearanceActive;

		public static final int itemTextAppearanceInactive = com.soltatix.flutter_app_lib.R.attr.itemTextAppearanceInactive;

		public static final int itemTextColor = com.soltatix.flutter_app_lib.R.attr.itemTextColor;

		public static final int keylines = com.soltatix.flutter_app_lib.R.attr.keylines;

		public static final int labelVisibilityMode = com.soltatix.flutter_app_lib.R.attr.labelVisibilityMode;

		public static final int lastBaselineToBottomHeight = com.soltatix.flutter_app_lib.R.attr.lastBaselineToBottomHeight;

		public static final int layout = com.soltatix.flutter_app_lib.R.attr.layout;

		public static final int listItemLayout = com.soltatix.flutter_app_lib.R.attr.listItemLayout;

		public static final int layoutManager = com.soltatix.flutter_app_lib.R.attr.layoutManager;

		public static final int layout_anchor = com.soltatix.flutter_app_lib.R.attr.layout_anchor;

		public static final int layout_anchorGravity = com.soltatix.flutter_app_lib.R.attr.layout_anchorGravity;

		public static final int layout_behavior = com.soltatix.flutter_app_lib.R.attr.layout_behavior;

		public static final int layout_collapseMode = com.soltatix.flutter_app_lib.R.attr.layout_collapseMode;

		public static final int layout_collapseParallaxMultiplier = com.soltatix.flutter_app_lib.R.attr.layout_collapseParallaxMultiplier;

		public static final int layout_dodgeInsetEdges = com.soltatix.flutter_app_lib.R.attr.layout_dodgeInsetEdges;

		public static final int layout_insetEdge = com.soltatix.flutter_app_lib.R.attr.layout_insetEdge;

		public static final int layout_keyline = com.soltatix.flutter_app_lib.R.attr.layout_keyline;

		public static final int layout_scrollFlags = com.soltatix.flutter_app_lib.R.attr.layout_scrollFlags;

		public static final int layout_scrollInterpolator = com.soltatix.flutter_app_lib.R.attr.layout_scrollInterpolator;

		public static final int liftOnScroll = com.soltatix.flutter_app_lib.R.attr.liftOnScroll;

		public static final int lineHeight = com.soltatix.flutter_app_lib.R.attr.lineHeight;

		public static final int lineSpacing = com.soltatix.flutter_app_lib.R.attr.lineSpacing;

		public static final int listChoiceBackgroundIndicator = com.soltatix.flutter_app_lib.R.attr.listChoiceBackgroundIndicator;

		public static final int listChoiceIndicatorMultipleAnimated = com.soltatix.flutter_app_lib.R.attr.listChoiceIndicatorMultipleAnimated;

		public static final int listChoiceIndicatorSingleAnimated = com.soltatix.flutter_app_lib.R.attr.listChoiceIndicatorSingleAnimated;

		public static final int listDividerAlertDialog = com.soltatix.flutter_app_lib.R.attr.listDividerAlertDialog;

		public static final int listLayout = com.soltatix.flutter_app_lib.R.attr.listLayout;

		public static final int listMenuViewStyle = com.soltatix.flutter_app_lib.R.attr.listMenuViewStyle;

		public static final int listPopupWindowStyle = com.soltatix.flutter_app_lib.R.attr.listPopupWindowStyle;

		public static final int listPreferredItemHeight = com.soltatix.flutter_app_lib.R.attr.listPreferredItemHeight;

		public static final int listPreferredItemHeightLarge = com.soltatix.flutter_app_lib.R.attr.listPreferredItemHeightLarge;

		public static final int listPreferredItemHeightSmall = com.soltatix.flutter_app_lib.R.attr.listPreferredItemHeightSmall;

		public static final int listPreferredItemPaddingEnd = com.soltatix.flutter_app_lib.R.attr.listPreferredItemPaddingEnd;

		public static final int listPreferredItemPaddingLeft = com.soltatix.flutter_app_lib.R.attr.listPreferredItemPaddingLeft;

		public static final int listPreferredItemPaddingRight = com.soltatix.flutter_app_lib.R.attr.listPreferredItemPaddingRight;

		public static final int listPreferredItemPaddingStart = com.soltatix.flutter_app_lib.R.attr.listPreferredItemPaddingStart;

		public static final int logo = com.soltatix.flutter_app_lib.R.attr.logo;

		public static final int logoDescription = com.soltatix.flutter_app_lib.R.attr.logoDescription;

		public static final int materialButtonStyle = com.soltatix.flutter_app_lib.R.attr.materialButtonStyle;

		public static final int materialCardViewStyle = com.soltatix.flutter_app_lib.R.attr.materialCardViewStyle;

		public static final int maxActionInlineWidth = com.soltatix.flutter_app_lib.R.attr.maxActionInlineWidth;

		public static final int maxButtonHeight = com.soltatix.flutter_app_lib.R.attr.maxButtonHeight;

		public static final int maxImageSize = com.soltatix.flutter_app_lib.R.attr.maxImageSize;

		public static final int measureWithLargestChild = com.soltatix.flutter_app_lib.R.attr.measureWithLargestChild;

		public static final int menu = com.soltatix.flutter_app_lib.R.attr.menu;

		public static final int multiChoiceItemLayout = com.soltatix.flutter_app_lib.R.attr.multiChoiceItemLayout;

		public static final int navigationContentDescription = com.soltatix.flutter_app_lib.R.attr.navigationContentDescription;

		public static final int navigationIcon = com.soltatix.flutter_app_lib.R.attr.navigationIcon;

		public static final int navigationMode = com.soltatix.flutter_app_lib.R.attr.navigationMode;

		public static final int navigationViewStyle = com.soltatix.flutter_app_lib.R.attr.navigationViewStyle;

		public static final int numericModifiers = com.soltatix.flutter_app_lib.R.attr.numericModifiers;

		public static final int overlapAnchor = com.soltatix.flutter_app_lib.R.attr.overlapAnchor;

		public static final int paddingBottomNoButtons = com.soltatix.flutter_app_lib.R.attr.paddingBottomNoButtons;

		public static final int paddingEnd = com.soltatix.flutter_app_lib.R.attr.paddingEnd;

		public static final int paddingStart = com.soltatix.flutter_app_lib.R.attr.paddingStart;

		public static final int paddingTopNoTitle = com.soltatix.flutter_app_lib.R.attr.paddingTopNoTitle;

		public static final int panelBackground = com.soltatix.flutter_app_lib.R.attr.panelBackground;

		public static final int panelMenuListTheme = com.soltatix.flutter_app_lib.R.attr.panelMenuListTheme;

		public static final int panelMenuListWidth = com.soltatix.flutter_app_lib.R.attr.panelMenuListWidth;

		public static final int passwordToggleContentDescription = com.soltatix.flutter_app_lib.R.attr.passwordToggleContentDescription;

		public static final int passwordToggleDrawable = com.soltatix.flutter_app_lib.R.attr.passwordToggleDrawable;

		public static final int passwordToggleEnabled = com.soltatix.flutter_app_lib.R.attr.passwordToggleEnabled;

		public static final int passwordToggleTint = com.soltatix.flutter_app_lib.R.attr.passwordToggleTint;

		public static final int passwordToggleTintMode = com.soltatix.flutter_app_lib.R.attr.passwordToggleTintMode;

		public static final int popupMenuStyle = com.soltatix.flutter_app_lib.R.attr.popupMenuStyle;

		public static final int popupTheme = com.soltatix.flutter_app_lib.R.attr.popupTheme;

		public static final int popupWindowStyle = com.soltatix.flutter_app_lib.R.attr.popupWindowStyle;

		public static final int preserveIconSpacing = com.soltatix.flutter_app_lib.R.attr.preserveIconSpacing;

		public static final int pressedTranslationZ = com.soltatix.flutter_app_lib.R.attr.pressedTranslationZ;

		public static final int progressBarPadding = com.soltatix.flutter_app_lib.R.attr.progressBarPadding;

		public static final int progressBarStyle = com.soltatix.flutter_app_lib.R.attr.progressBarStyle;

		public static final int queryBackground = com.soltatix.flutter_app_lib.R.attr.queryBackground;

		public static final int queryHint = com.soltatix.flutter_app_lib.R.attr.queryHint;

		public static final int radioButtonStyle = com.soltatix.flutter_app_lib.R.attr.radioButtonStyle;

		public static final int ratingBarStyle = com.soltatix.flutter_app_lib.R.attr.ratingBarStyle;

		public static final int ratingBarStyleIndicator = com.soltatix.flutter_app_lib.R.attr.ratingBarStyleIndicator;

		public static final int ratingBarStyleSmall = com.soltatix.flutter_app_lib.R.attr.ratingBarStyleSmall;

		public static final int reverseLayout = com.soltatix.flutter_app_lib.R.attr.reverseLayout;

		public static final int rippleColor = com.soltatix.flutter_app_lib.R.attr.rippleColor;

		public static final int scrimAnimationDuration = com.soltatix.flutter_app_lib.R.attr.scrimAnimationDuration;

		public static final int scrimBackground = com.soltatix.flutter_app_lib.R.attr.scrimBackground;

		public static final int scrimVisibleHeightTrigger = com.soltatix.flutter_app_lib.R.attr.scrimVisibleHeightTrigger;

		public static final int searchHintIcon = com.soltatix.flutter_app_lib.R.attr.searchHintIcon;

		public static final int searchIcon = com.soltatix.flutter_app_lib.R.attr.searchIcon;

		public static final int searchViewStyle = com.soltatix.flutter_app_lib.R.attr.searchViewStyle;

		public static final int seekBarStyle = com.soltatix.flutter_app_lib.R.attr.seekBarStyle;

		public static final int selectableItemBackground = com.soltatix.flutter_app_lib.R.attr.selectableItemBackground;

		public static final int selectableItemBackgroundBorderless = com.soltatix.flutter_app_lib.R.attr.selectableItemBackgroundBorderless;

		public static final int showAsAction = com.soltatix.flutter_app_lib.R.attr.showAsAction;

		public static final int showDividers = com.soltatix.flutter_app_lib.R.attr.showDividers;

		public static final int showMotionSpec = com.soltatix.flutter_app_lib.R.attr.showMotionSpec;

		public static final int showText = com.soltatix.flutter_app_lib.R.attr.showText;

		public static final int showTitle = com.soltatix.flutter_app_lib.R.attr.showTitle;

		public static final int singleChoiceItemLayout = com.soltatix.flutter_app_lib.R.attr.singleChoiceItemLayout;

		public static final int singleLine = com.soltatix.flutter_app_lib.R.attr.singleLine;

		public static final int singleSelection = com.soltatix.flutter_app_lib.R.attr.singleSelection;

		public static final int snackbarButtonStyle = com.soltatix.flutter_app_lib.R.attr.snackbarButtonStyle;

		public static final int snackbarStyle = com.soltatix.flutter_app_lib.R.attr.snackbarStyle;

		public static final int spanCount = com.soltatix.flutter_app_lib.R.attr.spanCount;

		public static final int spinBars = com.soltatix.flutter_app_lib.R.attr.spinBars;

		public static final int spinnerDropDownItemStyle = com.soltatix.flutter_app_lib.R.attr.spinnerDropDownItemStyle;

		public static final int spinnerStyle = com.soltatix.flutter_app_lib.R.attr.spinnerStyle;

		public static final int splitTrack = com.soltatix.flutter_app_lib.R.attr.splitTrack;

		public static final int srcCompat = com.soltatix.flutter_app_lib.R.attr.srcCompat;

		public static final int stackFromEnd = com.soltatix.flutter_app_lib.R.attr.stackFromEnd;

		public static final int state_above_anchor = com.soltatix.flutter_app_lib.R.attr.state_above_anchor;

		public static final int state_collapsed = com.soltatix.flutter_app_lib.R.attr.state_collapsed;

		public static final int state_collapsible = com.soltatix.flutter_app_lib.R.attr.state_collapsible;

		public static final int state_liftable = com.soltatix.flutter_app_lib.R.attr.state_liftable;

		public static final int state_lifted = com.soltatix.flutter_app_lib.R.attr.state_lifted;

		public static final int statusBarBackground = com.soltatix.flutter_app_lib.R.attr.statusBarBackground;

		public static final int statusBarScrim = com.soltatix.flutter_app_lib.R.attr.statusBarScrim;

		public static final int strokeColor = com.soltatix.flutter_app_lib.R.attr.strokeColor;

		public static final int strokeWidth = com.soltatix.flutter_app_lib.R.attr.strokeWidth;

		public static final int subMenuArrow = com.soltatix.flutter_app_lib.R.attr.subMenuArrow;

		public static final int submitBackground = com.soltatix.flutter_app_lib.R.attr.submitBackground;

		public static final int subtitle = com.soltatix.flutter_app_lib.R.attr.subtitle;

		public static final int subtitleTextAppearance = com.soltatix.flutter_app_lib.R.attr.subtitleTextAppearance;

		public static final int subtitleTextColor = com.soltatix.flutter_app_lib.R.attr.subtitleTextColor;

		public static final int subtitleTextStyle = com.soltatix.flutter_app_lib.R.attr.subtitleTextStyle;

		public static final int suggestionRowLayout = com.soltatix.flutter_app_lib.R.attr.suggestionRowLayout;

		public static final int switchMinWidth = com.soltatix.flutter_app_lib.R.attr.switchMinWidth;

		public static final int switchPadding = com.soltatix.flutter_app_lib.R.attr.switchPadding;

		public static final int switchStyle = com.soltatix.flutter_app_lib.R.attr.switchStyle;

		public static final int switchTextAppearance = com.soltatix.flutter_app_lib.R.attr.switchTextAppearance;

		public static final int tabBackground = com.soltatix.flutter_app_lib.R.attr.tabBackground;

		public static final int tabContentStart = com.soltatix.flutter_app_lib.R.attr.tabContentStart;
	}
}
