package es.mitaren.experiencelib.util;

import lombok.experimental.UtilityClass;

import net.neoforged.neoforge.transfer.resource.Resource;

@UtilityClass
public class TransferPreconditions {
  /**
   * Asserts that the resource is not empty.
   * @param resource the resource to check
   * @throws IllegalArgumentException if the resource is empty
   */
  public static void checkNonEmpty(Resource resource) {
    if(resource.isEmpty()) {
      throw new IllegalArgumentException("Expected resource to be non-empty: " + resource);
    }
  }

  /**
   * Asserts that the value is not negative.
   * @param value the value to check
   * @throws IllegalArgumentException if the value is negative
   * @param <T> the type of the value
   */
  public static <T extends Number> void checkNonNegative(T value) {
    // Comparing as double accepts any Number type. Large longs lose precision here but keep their
    // sign.
    if(value.doubleValue() < 0) {
      throw new IllegalArgumentException("Expected value to be non-negative: " + value);
    }
  }

  /**
   * Asserts that none of the values is negative.
   * @param values the values' array to check
   * @throws IllegalArgumentException if any of the values is negative
   * @param <T> the type of the values
   */
  @SafeVarargs
  public static <T extends Number> void checkNonNegative(T... values) {
    // An empty array passes. A null element throws NullPointerException rather than
    // IllegalArgumentException.
    for (T value : values) {
      checkNonNegative(value);
    }
  }

  /**
   * Asserts that the resource is not empty and the value is not negative.
   * @param resource the resource to be checked
   * @param value the value to be checked
   * @throws IllegalArgumentException if the resource is empty or the value is negative
   * @param <T> the type of the value
   */
  public static <T extends Number> void checkNonEmptyNonNegative(Resource resource, T value) {
    // The resource is checked first, so an empty resource is reported even when the value is also
    // negative.
    checkNonEmpty(resource);
    checkNonNegative(value);
  }
}
