/*
 * Starts the application: it calls static methods of the layerlogic.common classes in a fixed
 * order, then shows the frmIngreso window centred on screen.
 */
package org.elretec.amipro.amipro;

public class Main {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        
        layerlogic.common.LComprobante.getComprobante();
        layerlogic.common.LBanco.LBanco();
        layerlogic.common.LFormaPago.LFormaPago();
        layerlogic.common.LMoneda.LMoneda();
        layerlogic.common.LTarjeta.LTarjeta();
        layerlogic.common.LTipoCambio.LTipoCambio();
        layerlogic.common.LProceso.LProceso();
        layerlogic.common.LComprobantes.LComprobantes();
        
        layerlogic.common.LSeries.Series();
        layerlogic.common.LTurno.LTurno();
        layerlogic.common.LFechaSistema.LFechaSistema();
         // Picks one row: the latest by fecha among those with estado 'A' and predeterminado '1'.
         layerlogic.common.LTipoCambio.TipoCambio("where estado ='A' and predeterminado='1' order by fecha desc limit 1");
         layerlogic.common.LParametros.LParametros();
         layerlogic.common.LTranzaccion.LTranzaccion();
         layerlogic.common.LAlmacen.LAlmacen();
         layerlogic.common.LIgv.Igv();
         
        // This must run before frmIngreso is created, because it affects only frames constructed
        // afterwards.
        javax.swing.JFrame.setDefaultLookAndFeelDecorated(true);
        org.elretec.amipro.seguridad.frmIngreso ing = new org.elretec.amipro.seguridad.frmIngreso();
        ing.setLocationRelativeTo(null);
        ing.setVisible(true);
    }
}
