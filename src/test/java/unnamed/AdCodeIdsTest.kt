package unnamed

import com.garrilix.common.bean.AdIdConfigBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdCodeIdsTest {

    @After
    fun noConfig() = AdCodeIds.saveConfig(AdIdConfigBean())

    @Test
    fun idsComeFromTheSavedConfigElseTheDefaults() {
        AdCodeIds.saveConfig(AdIdConfigBean())
        assertEquals("102362615", AdCodeIds.getRewardId())
        assertEquals("102362613", AdCodeIds.getFullScreenIdOrDefault())

        // A configured full-screen id counts even with no cqp id beside it.
        val ids = AdIdConfigBean.AidList()
        ids.setFull_screen_id("9001")
        AdCodeIds.saveConfig(AdIdConfigBean().apply { aid_list = ids })
        assertEquals("9001", AdCodeIds.getFullScreenIdOrDefault())
        assertTrue(SpHelper.getString("AD_CACHE_CONFIG", "").isNotEmpty())

        // An empty full-screen id falls back to the default even when a cqp id is set.
        ids.setFull_screen_id("")
        ids.setCqp_id("7001")
        AdCodeIds.saveConfig(AdIdConfigBean().apply { aid_list = ids })
        assertEquals("102362613", AdCodeIds.getFullScreenIdOrDefault())
    }
}
