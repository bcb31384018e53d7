package com.tellevo.videomake.models

import java.io.Serializable

/**
 * Payload type that the code names without reading any member of it.
 */
class AvatarGoodResult : Serializable
