package org.elretec.amipro.seguridad;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;

/** The hardware (MAC) address of this computer, which frmPedidos writes into an order's process name. */
public class DireccionMac {

    /** The first hardware address of an interface that is up and not loopback, as AA-BB-CC-DD-EE-FF. */
    public static String getMacAddress() throws IOException {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = ni.getHardwareAddress();
            if (mac != null && mac.length > 0 && ni.isUp() && !ni.isLoopback()) {
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // "%02X" prints each byte as two unsigned hex digits, so 0x0A gives "0A" and
                    // -1 gives "FF". A dash goes before every byte except the first.
                    sb.append(sb.length() == 0 ? "" : "-").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        }
        throw new IOException("No se encontro una direccion MAC");
    }
}
