package com.velvaro;

public final class R {
    public static final class drawable {
        public static final int erbackbutton = 0x7f070082;
        public static final int erfavorite = 0x7f070083;
        public static final int erfavoriteon = 0x7f070084;
        public static final int erfavoritestitle = 0x7f070085;
        public static final int ergenericbutton = 0x7f070086;
        public static final int ergif = 0x7f070087;
        public static final int erhistorybutton = 0x7f070088;
        public static final int ericonloading = 0x7f070089;
        public static final int ericonrounding = 0x7f07008a;
        public static final int erinfo = 0x7f07008b;
        public static final int erinfopage1 = 0x7f07008c;
        public static final int erinfopage2 = 0x7f07008d;
        public static final int erinfopage3 = 0x7f07008e;
        public static final int erphoto = 0x7f07008f;
        public static final int errecentstitle = 0x7f070090;
        public static final int errescan = 0x7f070091;
        public static final int errescanenabled = 0x7f070092;
        public static final int erswitchcamera = 0x7f070093;
        public static final int erswitchtofavorites = 0x7f070094;
        public static final int erswitchtorecents = 0x7f070095;
        public static final int ertoolbarbackground = 0x7f070096;
        public static final int ertoolbarclose = 0x7f070097;
        public static final int ertoolbaropen = 0x7f070098;
        public static final int ertoolbarscale = 0x7f070099;
        public static final int ertorch = 0x7f07009a;
        public static final int erzapbuttonsmall = 0x7f07009b;
    }

    public static final class id {
        public static final int LinearLayout1 = 0x7f080003;
        public static final int RelativeLayout1 = 0x7f080005;
        public static final int TextView01 = 0x7f080008;
        public static final int erActionBar = 0x7f08005b;
        public static final int erAgeDatePicker = 0x7f08005c;
        public static final int erArView = 0x7f08005d;
        public static final int erBaseActivityFragment = 0x7f08005e;
        public static final int erBaseActivityTitle = 0x7f08005f;
        public static final int erCameraAccessDeniedText = 0x7f080060;
        public static final int erCountryButton = 0x7f080061;
        public static final int erFavorite = 0x7f080062;
        public static final int erFavoritesTitle = 0x7f080063;
        public static final int erFragmentContainer = 0x7f080064;
        public static final int erGif = 0x7f080065;
        public static final int erHistory = 0x7f080066;
        public static final int erHistoryFragmentPager = 0x7f080067;
        public static final int erHistoryFrameView = 0x7f080068;
        public static final int erHistoryIcon = 0x7f080069;
        public static final int erHistoryTitle = 0x7f08006a;
        public static final int erHowToViewPager = 0x7f08006b;
        public static final int erInfo = 0x7f08006c;
        public static final int erLeftButton = 0x7f08006d;
        public static final int erPermissionCancelButton = 0x7f08006e;
        public static final int erPermissionDenied = 0x7f08006f;
        public static final int erPermissionProgressBar = 0x7f080070;
        public static final int erPermissionRetryButton = 0x7f080071;
        public static final int erPermissionTrying = 0x7f080072;
        public static final int erPermissionsDetail = 0x7f080073;
        public static final int erPermissionsRelativeLayout = 0x7f080074;
        public static final int erPhoto = 0x7f080075;
        public static final int erRecentsTitle = 0x7f080076;
        public static final int erRescan = 0x7f080077;
        public static final int erSaveButton = 0x7f080078;
        public static final int erSaveButtonLayout = 0x7f080079;
        public static final int erSaveLabel = 0x7f08007a;
        public static final int erSaveProgress = 0x7f08007b;
        public static final int erSaved = 0x7f08007c;
        public static final int erShareButton = 0x7f08007d;
        public static final int erShareChildView = 0x7f08007e;
        public static final int erSharePleaseWait = 0x7f08007f;
        public static final int erShareProgressBar = 0x7f080080;
        public static final int erShareProgressBarHolder = 0x7f080081;
        public static final int erShareProgressCircle = 0x7f080082;
        public static final int erShareRelative = 0x7f080083;
        public static final int erSwitchCamera = 0x7f080084;
        public static final int erSwitchToFavoritesButton = 0x7f080085;
        public static final int erSwitchToRecentsButton = 0x7f080086;
        public static final int erTorch = 0x7f080087;
        public static final int erVideoProgress = 0x7f080088;
        public static final int erVideoView = 0x7f080089;
        public static final int erZapButton = 0x7f08008a;
        public static final int er_country_picker_listview = 0x7f08008b;
        public static final int er_country_row_title = 0x7f08008c;
        public static final int eragecheckscrollview = 0x7f08008d;
        public static final int tab1 = 0x7f0800fa;
        public static final int textView1 = 0x7f080101;
        public static final int textView2 = 0x7f080102;
        public static final int textView3 = 0x7f080103;
    }

    public static final class layout {
        public static final int eractivity = 0x7f0a0026;
        public static final int eragecheck = 0x7f0a0027;
        public static final int erbaseactivity = 0x7f0a0028;
        public static final int ercountrypicker = 0x7f0a0029;
        public static final int ercountryrow = 0x7f0a002a;
        public static final int erhistoryactivity = 0x7f0a002b;
        public static final int erhistoryfragment = 0x7f0a002c;
        public static final int erhistorylistview = 0x7f0a002d;
        public static final int erhowtoview = 0x7f0a002e;
        public static final int erpermissionsactivity = 0x7f0a002f;
        public static final int ersavetodevice = 0x7f0a0030;
        public static final int erscenegraph = 0x7f0a0031;
        public static final int ersnapshot = 0x7f0a0032;
        public static final int ervideoview = 0x7f0a0033;
    }

    public static final class string {
        public static final int erAgeCheck = 0x7f0e007d;
        public static final int erAgeCheckFailMessage = 0x7f0e007e;
        public static final int erAgeCheckFailTitle = 0x7f0e007f;
        public static final int erBoringLegalBit = 0x7f0e0080;
        public static final int erCameraPermissionDetail = 0x7f0e0081;
        public static final int erCameraPermissionRequired = 0x7f0e0082;
        public static final int erCancel = 0x7f0e0083;
        public static final int erCountry = 0x7f0e0084;
        public static final int erDateOfBirth = 0x7f0e0085;
        public static final int erDevicePermissionsFail = 0x7f0e0086;
        public static final int erDownloadingLabel = 0x7f0e0087;
        public static final int erExternalStoragePermissionDetail = 0x7f0e0088;
        public static final int erExternalStoragePermissionRequired = 0x7f0e0089;
        public static final int erFileNotSupported = 0x7f0e008a;
        public static final int erFreeSpaceRequest = 0x7f0e008b;
        public static final int erInvalidURL = 0x7f0e008c;
        public static final int erLegalText = 0x7f0e008d;
        public static final int erMediaSaved = 0x7f0e008e;
        public static final int erNonUS = 0x7f0e008f;
        public static final int erNotSet = 0x7f0e0090;
        public static final int erOK = 0x7f0e0091;
        public static final int erOver13 = 0x7f0e0092;
        public static final int erOver15 = 0x7f0e0093;
        public static final int erOver16 = 0x7f0e0094;
        public static final int erOver18 = 0x7f0e0095;
        public static final int erOver21 = 0x7f0e0096;
        public static final int erPhotoInGallery = 0x7f0e0097;
        public static final int erPleaseCheckWifi = 0x7f0e0098;
        public static final int erRetry = 0x7f0e0099;
        public static final int erSaveButton = 0x7f0e009a;
        public static final int erSavedLabel = 0x7f0e009b;
        public static final int erSaving = 0x7f0e009c;
        public static final int erShareButton = 0x7f0e009d;
        public static final int erShareGifUsing = 0x7f0e009e;
        public static final int erShareImageUsing = 0x7f0e009f;
        public static final int erUS = 0x7f0e00a0;
        public static final int erUnableToDownload = 0x7f0e00a1;
        public static final int erUnableToSave = 0x7f0e00a2;
        public static final int erUnder13 = 0x7f0e00a3;
        public static final int erUnsupportedFile = 0x7f0e00a4;
        public static final int erValueNotURL = 0x7f0e00a5;
    }

    public static final class xml {
        public static final int provider_paths = 0x7f110002;
    }
}
