package dao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of EditorChoiceDao; with no queries it holds only its type-converter list.
 */
public final class EditorChoiceDaoImpl implements EditorChoiceDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
