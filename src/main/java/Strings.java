/**
 * Holds the user-visible texts as static fields. A static initializer fills them in when the class
 * first loads. Every field declared here gets a value in initialize, so none is null once the
 * class has loaded.
 */
public class Strings {
  /**
   * Static initializers run in textual order, so this "en" is applied first and then replaced
   * inside initialize.
   */
  public static String language = "en";
  public static String appTitle;
  public static String okText;
  public static String versionText;
  public static String onText, offText, getReadyText;
  public static String copyright;
  
// item
  public static String helpText, startGameText, versionInfoText,
  ruleText, exitText, selectText, backText, menuText, scoreText,
  bestScoreText, bestScoreAchievedText, gameOverText, resumeText, pauseText, pleaseWaitText,
  vibratorText, optionsText, soundText, storeText, continueText, saveText, 
  mainMenuText, gameText, backgroundText, newText, noRecordText, startText, 
  seabedText, shallowsText, sunkenShipText, sleepingTreasureText, bgmText; 

  static {
    // Runs once per class load, before any field is read from outside the class.
    initialize();
  }

  private static void initialize() {
      // The language is set here unconditionally, so the default declared above never survives
      // initialization.
      language = "ja";
      appTitle    = "Hungry Fish";

// item
      helpText = "\u5927\u304d\u306a\u9b5a\u306b\u98df\u3079\u3089\u308c\u308b\u524d\u306b\u81ea\u5206\u3088\u308a\u5c0f\u3055\u306a\u9b5a\u3092\u3069\u3093\u3069\u3093\u98df\u3079\u3066\u5927\u304d\u304f\u306a\u308d\u3046\u3002\u4e0a\u4e0b\u5de6\u53f3\u306e\u52d5\u304d\u306f\u30ca\u30d3\u30b2\u30fc\u30b7\u30e7\u30f3\u30dc\u30bf\u30f3\u304b2,4,6,8\u30dc\u30bf\u30f3\u3092\u4f7f\u3044\u307e\u3059\u3002\u306a\u306a\u3081\u306e\u52d5\u304d\u306f1,3,7,9\u30dc\u30bf\u30f3\u304c\u4f7f\u3048\u307e\u3059\u3002";// "Help"
      
      startGameText = "\u306f\u3058\u3081\u304b\u3089";// "Start Game"
      versionInfoText = "\u30d0\u30fc\u30b8\u30e7\u30f3\u60c5\u5831";// "Version"
      ruleText = "\u30eb\u30fc\u30eb\u8aac\u660e";// "Rule"
      exitText = "\u7d42\u4e86";// "Exit"
      selectText = "\u9078\u629e";// "Select"
      backText = "\u623b\u308b";// "Back"

      menuText = "\u30e1\u30cb\u30e5\u30fc";// "Menu"
      okText = "OK";
      versionText = "Hungry Fish v.XX.XX.XX.";
      copyright = "Copyright Example Studio 2006";

      // The score texts contain the literal token <S>. Nothing in this class replaces it, so a
      // caller must substitute the score before display.
      scoreText = "\u4eca\u56de\u306e\u30b9\u30b3\u30a2: <S>";
      bestScoreText = "\u30d9\u30b9\u30c8\u30b9\u30b3\u30a2: <S>";

      bestScoreAchievedText = "\u30d9\u30b9\u30c8\u30b9\u30b3\u30a2\u9054\u6210: <S>";// "Best score achieved"

      // This text and the ON, OFF, OK and BGM texts are plain ASCII. All of the other item texts
      // are given as Unicode escapes.
      getReadyText = "Get Ready!";

      gameOverText = "\u30b2\u30fc\u30e0\u30aa\u30fc\u30d0\u30fc";// "Game Over"
      resumeText = "\u518d\u958b";// "Resume"
      pauseText = "\u30dd\u30fc\u30ba";// "Pause"
      pleaseWaitText = "\u304a\u5f85\u3061\u4e0b\u3055\u3044";// "Please wait"

      vibratorText = "\u30d0\u30a4\u30d6\u30ec\u30fc\u30bf"; // "Vibrator"
      onText = "ON";
      offText = "OFF";
      optionsText = "\u30aa\u30d7\u30b7\u30e7\u30f3"; // "Options"

      soundText = "\u30b5\u30a6\u30f3\u30c9"; // "Sound"
      // storeText and saveText are separate fields with different values, so callers must pick the
      // one they mean.
      storeText = "\u4fdd\u5b58"; // Save
      continueText = "\u3064\u3065\u304d\u304b\u3089"; // "Continue"

      saveText = "\u30bb\u30fc\u30d6"; // Save
      mainMenuText = "\u30e1\u30a4\u30f3\u30e1\u30cb\u30e5\u30fc"; // MAIN Menu

      // The trailing comments give the English meaning of each text and do not affect the values.
      bgmText = "BGM"; // "BGM"
      gameText = "\u30b2\u30fc\u30e0"; // "GAME"
      backgroundText = "\u80cc\u666f";// "Background"
      newText = "\u65b0\u898f\u4f5c\u6210"; // "New"
      noRecordText = "\u30ec\u30b3\u30fc\u30c9\u7121\u3057"; // "No record"
      startText = "\u958b\u59cb";// "Start"
      seabedText = "\u6d77\u5e95";// "Seabed"
      shallowsText = "\u6d45\u702c";// "Shallows"
      sunkenShipText = "\u6c88\u6ca1\u8239";// "Sunken ship"
      sleepingTreasureText = "\u7720\u308b\u5b9d";// "Sleeping treasure"
  }
}
