/*
 * Reads a weight from a serial device. getPeso opens the port and sends ENQ, retrying up to the
 * given count until a reply starting with STK arrives. It then sends ASK and closes the port. The
 * reply's data bytes are read as characters, with a comma turned into a decimal point, and parsed
 * as a double.
 */
package ixnolix;

import ixnolix.Excepciones.DispositivoNoResponde;

import java.util.List;

import protocolo.PDU;
import protocolo.PDURespond;

public class ixnoLix {

    private Conector _conector;
    private int _nroReintentos;
    private List<Integer> respuesta;

    public ixnoLix(int nroReintentos) {
        _conector = new Conector();
        _nroReintentos = nroReintentos;
    }

    private void conectar() {
        // COM1 at 9600 baud, parity passed as null, one stop bit, and a 3000 ms timeout.
        _conector.setParameters("COM1", "9600", null, "1", "3000");
    }

    public double getPeso() throws Exception {
        conectar();
        PDU pduConsulta = new PDU();
        PDU pduConfirmacion = new PDU();
        pduConsulta.setCodFuncion(PDU.ENQ);
        pduConfirmacion.setCodFuncion(PDU.ASK);
        PDURespond mensajeRecibido = null;
        for (int i = 0; i < _nroReintentos; i++) {
            try {
                _conector.sendMessage(pduConsulta.toArray());
                respuesta = _conector.receiveMessage();
                if (respuesta != null){
                	mensajeRecibido = procesarRespuesta(respuesta);
                	if ((mensajeRecibido.getCodFuncion() == PDURespond.STK)&& (mensajeRecibido.comprobarCRC())) {
                		_conector.sendMessage(pduConfirmacion.toArray());
                		break;
                	} else if (!mensajeRecibido.comprobarCRC())
                		pduConsulta.setCodFuncion(PDU.NACK);
                	else pduConsulta.setCodFuncion(PDU.ENQ);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                _conector.desconectar();
                throw new Exception (ex);
            }

        }
        _conector.desconectar();
        // Reached after a timeout on the last try, or when the last reply was not STK.
        if (respuesta == null || mensajeRecibido.getCodFuncion() != PDURespond.STK)
            throw new DispositivoNoResponde();
        String nroTemp =  "";
        for (Integer digito : mensajeRecibido.getPeso()) {
            // Example: the bytes for "012,50" become "012.50", which parses as 12.5.
            nroTemp = nroTemp + String.valueOf(Character.toChars(digito));
        }
        
        nroTemp = nroTemp.replace(",", ".");
        return Double.valueOf(nroTemp);
    }

    private PDURespond procesarRespuesta(List<Integer> mensaje) {
        PDURespond respuesta = new PDURespond();
        // Edits the received list in place. After the first, last and new last bytes are taken,
        // the remaining data bytes become the weight.
        respuesta.setCodFuncion(mensaje.remove(0));
        if (respuesta.getCodFuncion() != PDURespond.STK) return respuesta;
        respuesta.setCRC(mensaje.remove(mensaje.size()-1));
        respuesta.setEtx(mensaje.remove(mensaje.size()-1));
        respuesta.setPeso(mensaje);
        return respuesta;
    }
}
