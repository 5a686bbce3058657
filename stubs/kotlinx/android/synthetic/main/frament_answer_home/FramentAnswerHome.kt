// Stand-in for the accessor that the removed Kotlin Android Extensions (synthetics) plugin generated for
// layout frament_answer_home's view iv_start_up.
package kotlinx.android.synthetic.main.frament_answer_home

import android.view.View
import androidx.fragment.app.Fragment
import com.garrilix.answer.R

val Fragment.iv_start_up: View
    get() = requireView().findViewById<View>(R.id.iv_start_up)!!
