/*
 * Callback with no arguments, run after some contents have changed.
 */
package es.mitaren.experiencelib.api.capability;

@FunctionalInterface
public interface IContentsListener {
  void onContentsChanged();
}
