package unnamed;

/**
 * The type of GameScreen.helpPanel, which the game never opens: the help text is the menu's
 * helpText.
 */
public final class HelpLayer {
}
