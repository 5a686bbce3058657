/*
 * Lists the feature entries passed in the extra as plain text rows, one per entry, in a vertical
 * layout that makes up the whole page.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.HomeMeFeatures

/** The settings page: the "me" page's feature entries that the page moved here (extra HomeMeFeaturesList). */
class UserSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (intent.getSerializableExtra("HomeMeFeaturesList") as? List<HomeMeFeatures.DataBean.ListBean>)?.forEach {
            list.addView(TextView(this).apply { text = it.text; setPadding(48, 36, 48, 36) })
        }
        setContentView(list)
    }
}
