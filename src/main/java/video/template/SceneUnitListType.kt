package video.template

import com.tellevo.videomake.models.SceneUnit
import ib.TypeToken

/**
 * List<SceneUnit> TypeToken
 */
class SceneUnitListType : TypeToken<List<SceneUnit>>()
