package app.account

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/** The app's one Preferences DataStore (routing mode, selected node); DataStore allows one instance per file. */
object AccountProvider {
    @Volatile
    private var store: DataStore<Preferences>? = null

    fun get(context: Context): DataStore<Preferences> = store ?: synchronized(this) {
        store ?: PreferenceDataStoreFactory.create(produceFile = {
            File((context.applicationContext ?: context).filesDir, "datastore/account.preferences_pb")
        }).also { store = it }
    }
}
