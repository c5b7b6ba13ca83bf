/*
 * Declares the hook that fills a BootCompletedReceiver's injectable fields.
 */
package ae.gov.bririnia.salahtimingapp.framework.services;

public interface BootCompletedReceiver_GeneratedInjector {
  void injectBootCompletedReceiver(BootCompletedReceiver bootCompletedReceiver);
}
