package models

/**
 * One entry of the menu's "more apps" grid, filled by MenuFragment.populateList from the JSON
 * fields "title", "image" (drawable name of the icon), "BitlyLink" (the link a tap opens), "appId"
 * and the optional "imglink" (an icon URL that, when set, is loaded instead of the drawable).
 */
class MenuItem2 {
    /**
     * Every field defaults to an empty string, never null.
     */
    var title = ""
    var image = ""
    var bitlyLink = ""
    var appId = ""
    var imglink = ""
}
