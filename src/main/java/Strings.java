public class Strings {
  public static String language = "en";
  public static String appTitle;
  public static String okText;
  public static String versionText;
  public static String onText, offText, getReadyText;
  public static String copyright;
  
// item
  public static String textItem01, textItem02, textItem03,
  textItem04, textItem05, textItem06, textItem07, textItem08, textItem09,
  textItem10, textItem11, textItem12, textItem13, textItem14, textItem15,
  textItem16, textItem17, textItem18, textItem19, textItem20, textItem21, 
  textItem22, textItem23, textItem24, textItem25, textItem26, textItem27, 
  textItem28, textItem29, textItem30, textItem31, bgmText; 

  static {
    initialize();
  }

  private static void initialize() {
      language = "ja";
      appTitle    = "Hungry Fish";

// item
      textItem01 = "\u5927\u304d\u306a\u9b5a\u306b\u98df\u3079\u3089\u308c\u308b\u524d\u306b\u81ea\u5206\u3088\u308a\u5c0f\u3055\u306a\u9b5a\u3092\u3069\u3093\u3069\u3093\u98df\u3079\u3066\u5927\u304d\u304f\u306a\u308d\u3046\u3002\u4e0a\u4e0b\u5de6\u53f3\u306e\u52d5\u304d\u306f\u30ca\u30d3\u30b2\u30fc\u30b7\u30e7\u30f3\u30dc\u30bf\u30f3\u304b2,4,6,8\u30dc\u30bf\u30f3\u3092\u4f7f\u3044\u307e\u3059\u3002\u306a\u306a\u3081\u306e\u52d5\u304d\u306f1,3,7,9\u30dc\u30bf\u30f3\u304c\u4f7f\u3048\u307e\u3059\u3002";// "Help"
      
      textItem02 = "\u306f\u3058\u3081\u304b\u3089";// "Start Game"
      textItem03 = "\u30d0\u30fc\u30b8\u30e7\u30f3\u60c5\u5831";// "Version"
      textItem04 = "\u30eb\u30fc\u30eb\u8aac\u660e";// "Rule"
      textItem05 = "\u7d42\u4e86";// "Exit"
      textItem06 = "\u9078\u629e";// "Select"
      textItem07 = "\u623b\u308b";// "Back"

      textItem08 = "\u30e1\u30cb\u30e5\u30fc";// "Menu"
      okText = "OK";
      versionText = "Hungry Fish v.XX.XX.XX.";
      copyright = "Copyright Example Studio 2006";

      textItem09 = "\u4eca\u56de\u306e\u30b9\u30b3\u30a2: <S>";
      textItem10 = "\u30d9\u30b9\u30c8\u30b9\u30b3\u30a2: <S>";

      textItem11 = "\u30d9\u30b9\u30c8\u30b9\u30b3\u30a2\u9054\u6210: <S>";// "Best score achieved"

      getReadyText = "Get Ready!";

      textItem12 = "\u30b2\u30fc\u30e0\u30aa\u30fc\u30d0\u30fc";// "Game Over"
      textItem13 = "\u518d\u958b";// "Resume"
      textItem14 = "\u30dd\u30fc\u30ba";// "Pause"
      textItem15 = "\u304a\u5f85\u3061\u4e0b\u3055\u3044";// "Please wait"

      textItem16 = "\u30d0\u30a4\u30d6\u30ec\u30fc\u30bf"; // "Vibrator"
      onText = "ON";
      offText = "OFF";
      textItem17 = "\u30aa\u30d7\u30b7\u30e7\u30f3"; // "Options"

      textItem18 = "\u30b5\u30a6\u30f3\u30c9"; // "Sound"
      textItem19 = "\u4fdd\u5b58"; // Save
      textItem20 = "\u3064\u3065\u304d\u304b\u3089"; // "Continue"

      textItem21 = "\u30bb\u30fc\u30d6"; // Save
      textItem22 = "\u30e1\u30a4\u30f3\u30e1\u30cb\u30e5\u30fc"; // MAIN Menu

      bgmText = "BGM"; // "BGM"
      textItem23 = "\u30b2\u30fc\u30e0"; // "GAME"
      textItem24 = "\u80cc\u666f";// "Background"
      textItem25 = "\u65b0\u898f\u4f5c\u6210"; // "New"
      textItem26 = "\u30ec\u30b3\u30fc\u30c9\u7121\u3057"; // "No record"
      textItem27 = "\u958b\u59cb";// "Start"
      textItem28 = "\u6d77\u5e95";// "Seabed"
      textItem29 = "\u6d45\u702c";// "Shallows"
      textItem30 = "\u6c88\u6ca1\u8239";// "Sunken ship"
      textItem31 = "\u7720\u308b\u5b9d";// "Sleeping treasure"
  }
}
