/*
 * Declares the hook that fills an AzanPlayerService's injectable fields.
 */
package ae.gov.bririnia.salahtimingapp.framework.services;

public interface AzanPlayerService_GeneratedInjector {
  void injectAzanPlayerService(AzanPlayerService azanPlayerService);
}
