/*
 * Supplies an immutable, shared empty list of classes through one static method.
 */
package app.database.dao;

import java.util.Collections;
import java.util.List;

public final class EmptyClassProvider implements ClassProvider {
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
