package dao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of HomeDao; with no queries it holds only its type-converter list.
 */
public final class HomeDaoImpl implements HomeDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
