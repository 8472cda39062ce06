package com.soltatix.flutter.module;

/**
 * 资源 id 取自 com.soltatix.flutter_app_lib.R
 */
public final class R {

    public static final class styleable {

        public static final int CardView_android_minHeight = com.soltatix.flutter_app_lib.R.styleable.CardView_android_minHeight;
        public static final int[] CardView = com.soltatix.flutter_app_lib.R.styleable.CardView;
        public static final int[] ButtonBarLayout = com.soltatix.flutter_app_lib.R.styleable.ButtonBarLayout;
        public static final int ButtonBarLayout_allowStacking = com.soltatix.flutter_app_lib.R.styleable.ButtonBarLayout_allowStacking;

        public static final int BottomAppBar_backgroundTint = com.soltatix.flutter_app_lib.R.styleable.BottomAppBar_backgroundTint;
        public static final int BottomAppBar_fabAlignmentMode = com.soltatix.flutter_app_lib.R.styleable.BottomAppBar_fabAlignmentMode;
        public static final int BottomAppBar_fabCradleMargin = com.soltatix.flutter_app_lib.R.styleable.BottomAppBar_fabCradleMargin;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = com.soltatix.flutter_app_lib.R.styleable.BottomAppBar_fabCradleRoundedCornerRadius;
        public static final int BottomAppBar_fabCradleVerticalOffset = com.soltatix.flutter_app_lib.R.styleable.BottomAppBar_fabCradleVerticalOffset;
        public static final int BottomAppBar_hideOnScroll = com.soltatix.flutter_app_lib.R.styleable.BottomAppBar_hideOnScroll;
        public static final int[] BottomAppBar = com.soltatix.flutter_app_lib.R.styleable.BottomAppBar;

        public static final int BottomNavigationView_elevation = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_elevation;
        public static final int BottomNavigationView_itemBackground = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_itemBackground;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_itemHorizontalTranslationEnabled;
        public static final int BottomNavigationView_itemIconSize = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_itemIconSize;
        public static final int BottomNavigationView_itemIconTint = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_itemIconTint;
        public static final int BottomNavigationView_itemTextAppearanceActive = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_itemTextAppearanceActive;
        public static final int BottomNavigationView_itemTextAppearanceInactive = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_itemTextAppearanceInactive;
        public static final int BottomNavigationView_itemTextColor = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_itemTextColor;
        public static final int BottomNavigationView_labelVisibilityMode = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_labelVisibilityMode;
        public static final int BottomNavigationView_menu = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView_menu;
        public static final int[] BottomNavigationView = com.soltatix.flutter_app_lib.R.styleable.BottomNavigationView;

        public static final int[] BottomSheetBehavior_Layout = com.soltatix.flutter_app_lib.R.styleable.BottomSheetBehavior_Layout;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = com.soltatix.flutter_app_lib.R.styleable.BottomSheetBehavior_Layout_behavior_fitToContents;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = com.soltatix.flutter_app_lib.R.styleable.BottomSheetBehavior_Layout_behavior_hideable;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = com.soltatix.flutter_app_lib.R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = com.soltatix.flutter_app_lib.R.styleable.BottomSheetBehavior_Layout_behavior_skipCollapsed;

        public static final int AppCompatTheme_actionModeFindDrawable = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionModeFindDrawable;
        public static final int AppCompatTheme_actionModePasteDrawable = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionModePasteDrawable;
        public static final int AppCompatTheme_actionModePopupWindowStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionModePopupWindowStyle;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionModeSelectAllDrawable;
        public static final int AppCompatTheme_actionModeShareDrawable = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionModeShareDrawable;
        public static final int AppCompatTheme_actionModeSplitBackground = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionModeSplitBackground;
        public static final int AppCompatTheme_actionModeStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionModeStyle;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionModeWebSearchDrawable;
        public static final int AppCompatTheme_actionOverflowButtonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionOverflowButtonStyle;
        public static final int AppCompatTheme_actionOverflowMenuStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_actionOverflowMenuStyle;
        public static final int AppCompatTheme_activityChooserViewStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_activityChooserViewStyle;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_alertDialogButtonGroupStyle;
        public static final int AppCompatTheme_alertDialogCenterButtons = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_alertDialogCenterButtons;
        public static final int AppCompatTheme_alertDialogStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_alertDialogStyle;
        public static final int AppCompatTheme_alertDialogTheme = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_alertDialogTheme;
        public static final int AppCompatTheme_android_windowAnimationStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_android_windowAnimationStyle;
        public static final int AppCompatTheme_android_windowIsFloating = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_android_windowIsFloating;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_autoCompleteTextViewStyle;
        public static final int AppCompatTheme_borderlessButtonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_borderlessButtonStyle;
        public static final int AppCompatTheme_buttonBarButtonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_buttonBarButtonStyle;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_buttonBarNegativeButtonStyle;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_buttonBarNeutralButtonStyle;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_buttonBarPositiveButtonStyle;
        public static final int AppCompatTheme_buttonBarStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_buttonBarStyle;
        public static final int AppCompatTheme_buttonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_buttonStyle;
        public static final int AppCompatTheme_buttonStyleSmall = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_buttonStyleSmall;
        public static final int AppCompatTheme_checkboxStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_checkboxStyle;
        public static final int AppCompatTheme_checkedTextViewStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_checkedTextViewStyle;
        public static final int AppCompatTheme_colorAccent = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorAccent;
        public static final int AppCompatTheme_colorBackgroundFloating = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorBackgroundFloating;
        public static final int AppCompatTheme_colorButtonNormal = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorButtonNormal;
        public static final int AppCompatTheme_colorControlActivated = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorControlActivated;
        public static final int AppCompatTheme_colorControlHighlight = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorControlHighlight;
        public static final int AppCompatTheme_colorControlNormal = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorControlNormal;
        public static final int AppCompatTheme_colorError = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorError;
        public static final int AppCompatTheme_colorPrimary = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorPrimary;
        public static final int AppCompatTheme_colorPrimaryDark = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorPrimaryDark;
        public static final int AppCompatTheme_colorSwitchThumbNormal = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_colorSwitchThumbNormal;
        public static final int AppCompatTheme_controlBackground = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_controlBackground;
        public static final int AppCompatTheme_dialogCornerRadius = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_dialogCornerRadius;
        public static final int AppCompatTheme_dialogPreferredPadding = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_dialogPreferredPadding;
        public static final int AppCompatTheme_dialogTheme = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_dialogTheme;
        public static final int AppCompatTheme_dividerHorizontal = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_dividerHorizontal;
        public static final int AppCompatTheme_dividerVertical = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_dividerVertical;
        public static final int AppCompatTheme_dropDownListViewStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_dropDownListViewStyle;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_dropdownListPreferredItemHeight;
        public static final int AppCompatTheme_editTextBackground = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_editTextBackground;
        public static final int AppCompatTheme_editTextColor = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_editTextColor;
        public static final int AppCompatTheme_editTextStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_editTextStyle;
        public static final int AppCompatTheme_homeAsUpIndicator = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_homeAsUpIndicator;
        public static final int AppCompatTheme_imageButtonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_imageButtonStyle;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listChoiceBackgroundIndicator;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listChoiceIndicatorMultipleAnimated;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listChoiceIndicatorSingleAnimated;
        public static final int AppCompatTheme_listDividerAlertDialog = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listDividerAlertDialog;
        public static final int AppCompatTheme_listMenuViewStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listMenuViewStyle;
        public static final int AppCompatTheme_listPopupWindowStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listPopupWindowStyle;
        public static final int AppCompatTheme_listPreferredItemHeight = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listPreferredItemHeight;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listPreferredItemHeightLarge;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listPreferredItemHeightSmall;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listPreferredItemPaddingEnd;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listPreferredItemPaddingLeft;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listPreferredItemPaddingRight;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_listPreferredItemPaddingStart;
        public static final int AppCompatTheme_panelBackground = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_panelBackground;
        public static final int AppCompatTheme_panelMenuListTheme = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_panelMenuListTheme;
        public static final int AppCompatTheme_panelMenuListWidth = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_panelMenuListWidth;
        public static final int AppCompatTheme_popupMenuStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_popupMenuStyle;
        public static final int AppCompatTheme_popupWindowStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_popupWindowStyle;
        public static final int AppCompatTheme_radioButtonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_radioButtonStyle;
        public static final int AppCompatTheme_ratingBarStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_ratingBarStyle;
        public static final int AppCompatTheme_ratingBarStyleIndicator = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_ratingBarStyleIndicator;
        public static final int AppCompatTheme_ratingBarStyleSmall = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_ratingBarStyleSmall;
        public static final int AppCompatTheme_searchViewStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_searchViewStyle;
        public static final int AppCompatTheme_seekBarStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_seekBarStyle;
        public static final int AppCompatTheme_selectableItemBackground = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_selectableItemBackground;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_selectableItemBackgroundBorderless;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_spinnerDropDownItemStyle;
        public static final int AppCompatTheme_spinnerStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_spinnerStyle;
        public static final int AppCompatTheme_switchStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_switchStyle;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textAppearanceLargePopupMenu;
        public static final int AppCompatTheme_textAppearanceListItem = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textAppearanceListItem;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textAppearanceListItemSecondary;
        public static final int AppCompatTheme_textAppearanceListItemSmall = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textAppearanceListItemSmall;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textAppearancePopupMenuHeader;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textAppearanceSearchResultSubtitle;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textAppearanceSearchResultTitle;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textAppearanceSmallPopupMenu;
        public static final int AppCompatTheme_textColorAlertDialogListItem = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textColorAlertDialogListItem;
        public static final int AppCompatTheme_textColorSearchUrl = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_textColorSearchUrl;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_toolbarNavigationButtonStyle;
        public static final int AppCompatTheme_toolbarStyle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_toolbarStyle;
        public static final int AppCompatTheme_tooltipForegroundColor = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_tooltipForegroundColor;
        public static final int AppCompatTheme_tooltipFrameBackground = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_tooltipFrameBackground;
        public static final int AppCompatTheme_viewInflaterClass = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_viewInflaterClass;
        public static final int AppCompatTheme_windowActionBar = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowActionBar;
        public static final int AppCompatTheme_windowActionBarOverlay = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowActionBarOverlay;
        public static final int AppCompatTheme_windowActionModeOverlay = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowActionModeOverlay;
        public static final int AppCompatTheme_windowFixedHeightMajor = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowFixedHeightMajor;
        public static final int AppCompatTheme_windowFixedHeightMinor = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowFixedHeightMinor;
        public static final int AppCompatTheme_windowFixedWidthMajor = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowFixedWidthMajor;
        public static final int AppCompatTheme_windowFixedWidthMinor = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowFixedWidthMinor;
        public static final int AppCompatTheme_windowMinWidthMajor = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowMinWidthMajor;
        public static final int AppCompatTheme_windowMinWidthMinor = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowMinWidthMinor;
        public static final int AppCompatTheme_windowNoTitle = com.soltatix.flutter_app_lib.R.styleable.AppCompatTheme_windowNoTitle;
    }
}
