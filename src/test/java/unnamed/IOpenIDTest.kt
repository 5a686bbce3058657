/*
 * A local Binder plays the remote identifier service. It checks the interface token, reads three
 * strings and replies with the transaction code followed by the strings joined by "/".
 * OpenIdStub.asInterface wraps it as a proxy. The expected "1:…" shows that getIdentifier sends
 * transaction code 1 with its arguments in order.
 */
package unnamed

import android.os.Binder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IOpenIDTest {

    @Test
    fun identifierIsAskedOfTheServiceThroughItsBinder() {
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.heytap.openid.IOpenID")
                val id = listOf(data.readString(), data.readString(), data.readString()).joinToString("/")
                // The proxy reads the exception header before the string, so the reply writes it
                // first.
                reply!!.writeNoException()
                reply.writeString("$code:$id")
                return true
            }
        }
        val openId = IOpenID.OpenIdStub.asInterface(service)
        assertEquals("1:com.garrilix.walk/sig/OUID", openId.getIdentifier("com.garrilix.walk", "sig", "OUID"))
    }
}
