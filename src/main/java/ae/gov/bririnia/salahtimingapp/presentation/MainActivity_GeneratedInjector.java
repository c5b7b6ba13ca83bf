/*
 * Declares the hook that fills a MainActivity's injectable fields.
 */
package ae.gov.bririnia.salahtimingapp.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
