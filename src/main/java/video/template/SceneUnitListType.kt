package video.template

import com.tellevo.videomake.models.SceneUnit
import com.google.gson.reflect.TypeToken

/**
 * List<SceneUnit> TypeToken
 */
class SceneUnitListType : TypeToken<List<SceneUnit>>()
