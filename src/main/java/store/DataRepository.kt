package store

import android.content.Context
import android.net.ConnectivityManager
import com.soltevia.entity.RootData

object DataRepository {
    // The server's data, set by the data load.
    @JvmField
    var rootData: RootData? = null

    // The network check before a load or a submission.
    @JvmStatic
    fun canLoadData(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one that is not connected, gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
