/*
 * Supplies CyclingBreakTracker objects through a no-argument constructor. The factory itself is
 * shared, yet get() builds a new tracker on every call.
 */
package ae.gov.bririnia.salahtimingapp.presentation.navigation;

import dagger.internal.Factory;

public final class CyclingBreakTracker_Factory implements Factory<CyclingBreakTracker> {
  @Override
  public CyclingBreakTracker get() {
    return newInstance();
  }

  public static CyclingBreakTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CyclingBreakTracker newInstance() {
    return new CyclingBreakTracker();
  }

  /**
   * This class is initialised on the first create() call, so the shared factory is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final CyclingBreakTracker_Factory INSTANCE = new CyclingBreakTracker_Factory();
  }
}
