package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import unnamed.ApiRequester

/** Where view models get the request layer; request, create and of are other names of requester. */
object ApiService {
    @JvmStatic
    fun requester(viewModel: ViewModel): ApiRequester = ApiRequester()

    @JvmStatic
    fun request(viewModel: ViewModel): ApiRequester = requester(viewModel)

    @JvmStatic
    fun create(viewModel: ViewModel): ApiRequester = requester(viewModel)

    @JvmStatic
    fun of(viewModel: ViewModel): ApiRequester = requester(viewModel)
}
