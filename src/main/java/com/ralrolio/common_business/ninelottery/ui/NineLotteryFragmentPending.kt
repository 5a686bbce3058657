package com.ralrolio.common_business.ninelottery.ui

import androidx.fragment.app.Fragment

/**
 * Holds the place of the nine-grid lottery (NineLotteryFragment.kt of the first commit, which joins the
 * build with issue 13) so that the red-rain page's lottery task compiles; the page opens empty until
 * then. Delete this file when NineLotteryFragment.kt leaves the pom's UNBUILT list.
 */
class NineLotteryFragment : Fragment()
