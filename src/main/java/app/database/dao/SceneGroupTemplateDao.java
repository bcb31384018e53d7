/*
 * Declares a single-template lookup by string key and a template insert.
 */
package app.database.dao;

import com.tellevo.videomake.database.entity.SceneGroupTemplate;

public interface SceneGroupTemplateDao {

  SceneGroupTemplate findByName(String name);

  long insert(SceneGroupTemplate item);
}
