package app.database.dao;

import com.tellevo.videomake.models.MusicFile;

import java.util.List;

public interface MusicFileDao {

  long insert(MusicFile musicFile);

  /**
   * Returns every stored file; an empty table gives an empty list.
   */
  List<MusicFile> getAll();

  // Deletes the given files, matched on path, and returns how many were removed.
  int insertAll(MusicFile... musicFiles);
}
