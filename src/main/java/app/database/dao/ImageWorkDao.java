package app.database.dao;

import com.tellevo.videomake.database.entity.ImageWorkData;

import java.util.List;

public interface ImageWorkDao {

  // Deletes the given rows, matched on workDir, and returns how many were removed.
  int insert(ImageWorkData... data);

  /**
   * Returns every stored row; an empty table gives an empty list.
   */
  List<ImageWorkData> getAll();

}
