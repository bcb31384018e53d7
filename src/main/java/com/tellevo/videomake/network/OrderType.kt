package com.tellevo.videomake.network

/**
 * One entry of order/list; no member is read yet.
 */
class OrderType
