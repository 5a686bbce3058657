/*
 * Four states that a network load's outcome can take.
 */
package com.garrilix.common.network

enum class Status { LOADING, SUCCESS, EMPTY, ERROR }
