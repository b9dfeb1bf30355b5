/*
 * Checks three start-up pieces. Sample paths from several modules must resolve through TheRouter
 * to their activity classes. Configs must survive a write and read through an Android Parcel
 * unchanged, including nulls, zeros and empty lists. ManifestUtils must read its meta-data values
 * and apply its rules for empty and repeated-prefix entries.
 */
package com.welmenia.media

import android.os.Parcel
import com.therouter.TheRouter
import com.welmenia.media.model.Configs
import com.welmenia.media.model.SearchTabModel
import com.welmenia.media.platform.ui.fragment.ApplyFragment
import com.welmenia.media.provider.platform.startPlatformApply
import com.welmenia.media.utils.ManifestUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The route tables, the Configs parcel and the manifest settings. */
class StartTest : AppTest() {

    @Test
    fun routeTablesResolveEveryPathToItsClass() {
        // Each path is passed as the failure message, so a route that fails names itself.
        mapOf(
            "/app/main" to "com.welmenia.media.main.ui.activitys.MainActivity",
            "/video/ad" to "com.welmenia.media.video.ui.activity.VideoAdActivity",
            "/mall/address" to "com.welmenia.media.mall.ui.activity.AddressActivity",
            "/platform/Label" to "com.welmenia.media.platform.ui.activity.LabelTopicActivity",
        ).forEach { (path, className) ->
            assertEquals(path, className, TheRouter.build(path).createIntent(app).component?.className)
        }
        // The apply page is provided as a fragment instance rather than an activity route.
        assertTrue(startPlatformApply() is ApplyFragment)
    }

    /**
     * Writes configs into a fresh Parcel and rewinds the position to 0, so that reading starts at
     * the first field. It then rebuilds the object through CREATOR. Without the rewind, reading
     * would begin at the end of the written data.
     */
    private fun parcelled(configs: Configs): Configs {
        val parcel = Parcel.obtain()
        configs.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Configs.CREATOR.createFromParcel(parcel)
    }

    @Test
    fun configsKeepNullsZerosEmptyListsAndBooleansThroughAParcel() {
        // Mixes every kind of value: nulls between set fields, zeros, a false and a true boolean,
        // and a list that holds one all-null SearchTabModel. This way each nullable read is
        // exercised.
        val full = Configs(listOf("n1"), "免责", 0, 1, null, 0, 2, null, 1, 0, "addr", null, "©", listOf(SearchTabModel("新闻", 1), SearchTabModel(null, null)),
            0, false, true, null, 3, 30, null, 1, 0)
        assertEquals(full, parcelled(full))
        val empty = Configs(null, null, null, null, null, null, null, null, null, null, null, null, null, emptyList(),
            null, null, null, null, null, null, null, null, null)
        assertEquals(empty, parcelled(empty))
        // An empty list must come back as an empty list, not as null.
        assertEquals(emptyList<SearchTabModel>(), parcelled(empty).searchContentTypeList)
    }

    @Test
    fun manifestSettingsFollowTheirRules() {
        assertEquals("appid=5f3e1a2b", ManifestUtils.getVoiceId())
        assertEquals("510100", ManifestUtils.getTrackerCode())
        assertEquals("media-tracker", ManifestUtils.getTrackerAppId())
        assertEquals("default", ManifestUtils.getChannelName())
        // The meta-data Bundle is changed in place after the first reads. The new values can show
        // up only because ManifestUtils reads it afresh on each call.
        val metaData = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
        metaData.putString("cn.xfyun.voiceid", "")
        metaData.putString("tracker_code", "trackercode=51trackercode=01")
        // An empty voice id value gives null.
        assertNull(ManifestUtils.getVoiceId())
        // Every occurrence of trackercode= is stripped, so trackercode=51trackercode=01 becomes
        // 5101.
        assertEquals("5101", ManifestUtils.getTrackerCode())
    }
}
