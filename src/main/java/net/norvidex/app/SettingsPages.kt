/*
 * The pages of MainActivity's NavigatorAction routes other than the ticket form: the settings list
 * (code 0, opened from the home screen) with the first commit's SettingsItems rows and the action
 * rows, and the page of each row's code; 2 is the notice list and 3 the in-app support chat.
 */
package net.norvidex.app

import app.giftcard2.SettingsItems
import app.i18n.Translator
import app.support.SupportChatScreen
import navigation.AppScreen

internal class SettingsPages(private val activity: MainActivity, private val code: Int) : p2.e_2 {

    override fun g(first: Any?, second: Any?): Any {
        val composer = first as J.o_2
        when (code) {
            0 -> AppScreen(Translator.translate("设置"), true, null, null, null, null, 0f, lambdas.ComposableLambdas.remember(code, p2.e_2 { c, _ ->
                for (variant in 0..4) SettingsItems(activity.navigator, variant).invoke(c, 3)
                settingsActionRows(activity, c as J.o_2)
                c2.z_2.a
            }, composer), composer, 0, 0)
            2 -> noticesPage(activity, composer)
            3 -> SupportChatScreen(0, composer)
        }
        return c2.z_2.a
    }
}
