package com.lanranix.galrilix.prompt;

/** The same prompt as {@link com.lanranix.galrilix.dialog.LoginPromptDialog} (name its callers import). */
public class LoginPromptDialog extends com.lanranix.galrilix.dialog.LoginPromptDialog {
}
