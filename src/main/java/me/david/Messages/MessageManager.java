/*
 * Picks the message language from the config's Language value and copies every message text into
 * static fields for the rest of the plugin to read. Both language files are created first, so each
 * exists whatever the choice. Only the chosen file is then reloaded and read. Config must already
 * be loaded when getMessages runs.
 */
package me.david.Messages;

import me.david.nick.Config;

public class MessageManager {

    /**
     * Each field holds one message text with its colour codes already converted. The fields stay
     * null until a successful getMessages call, and each call overwrites them all.
     */
    public static	String Prefix;
    public static	String cmderror;
    public static	String permtchange;
    public static	String permtgive;
    public static	String nonameam;
    public static	String nonname;
    public static	String nownname;
    public static	String nickause;
    public static	String rnnameemp;
    public static	String tryag;
    public static	String loggedinwithnick;
    public static	String notenable;

    public static void getMessages() {
    	MessageDE.create();
    	MessageENG.create();
	// The test uses contains and is case-sensitive, and DE is checked first. "DE" or "DE-at"
	// choose German, and "ENG" or "ENG-us" choose English. "en" or "de" match neither.
	if(Config.get().getString("Language").contains("DE")) {
		MessageDE.load();
		// replace swaps every & for §, so "&cText" becomes "§cText". Prefix is stored with §
		// already and passes through unchanged.
		Prefix = MessageDE.get().getString("Prefix").replace('&', '§');
	    cmderror = MessageDE.get().getString("CommandError").replace('&', '§');
	    permtchange = MessageDE.get().getString("NoPermissionToChange").replace('&', '§');
	    permtgive = MessageDE.get().getString("NoPermissionToGiveTag").replace('&', '§');
	    nonameam = MessageDE.get().getString("NoNickNameAnyMore").replace('&', '§');
	    nonname = MessageDE.get().getString("NoNickName").replace('&', '§');
	    nownname = MessageDE.get().getString("NowNickName").replace('&', '§');
	    nickause = MessageDE.get().getString("NickNameAlreadyInUse").replace('&', '§');
	    rnnameemp = MessageDE.get().getString("RandomNickNamesEmpty").replace('&', '§');
	    tryag = MessageDE.get().getString("TryAgain").replace('&', '§');
	    loggedinwithnick = MessageDE.get().getString("LoggedInWithNickName").replace('&', '§');
	    notenable = MessageDE.get().getString("NickTagNotEnabled").replace('&', '§');
	} else {
	if(Config.get().getString("Language").contains("ENG")) {
	     MessageENG.load();
	     Prefix = MessageENG.get().getString("Prefix").replace('&', '§');
	     cmderror = MessageENG.get().getString("CommandError").replace('&', '§');
	     permtchange = MessageENG.get().getString("NoPermissionToChange").replace('&', '§');
	     permtgive = MessageENG.get().getString("NoPermissionToGiveTag").replace('&', '§');
	     nonameam = MessageENG.get().getString("NoNickNameAnyMore").replace('&', '§');
	     nonname = MessageENG.get().getString("NoNickName").replace('&', '§');
	     nownname = MessageENG.get().getString("NowNickName").replace('&', '§');
	     nickause = MessageENG.get().getString("NickNameAlreadyInUse").replace('&', '§');
	     rnnameemp = MessageENG.get().getString("RandomNickNamesEmpty").replace('&', '§');
	     tryag = MessageENG.get().getString("TryAgain").replace('&', '§');
	     loggedinwithnick = MessageENG.get().getString("LoggedInWithNickName").replace('&', '§');
	     notenable = MessageENG.get().getString("NickTagNotEnabled").replace('&', '§');
	     } else {
	    	 // When neither language matches, the fields keep whatever they held before.
	    	 System.out.println("FEHLER: Bitte ändere die Sprache (config.yml)");
	    	 System.out.println("ERROR: Please change the Language (config.yml)");
	     }		
	  }
	}
}
