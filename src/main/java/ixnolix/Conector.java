/*
 * Talks to a device over a serial port. setParameters builds the port settings and opens a Com,
 * sendMessage writes values one at a time, receiveMessage collects one reply frame within the
 * timeout, and desconectar closes the port. setParameters must run first, because the other
 * methods use the port and timeout it stores.
 */
package ixnolix;

import app.Com;
import app.Parameters;

import java.util.ArrayList;
import java.util.List;

import protocolo.PDU;

public class Conector {
	
	private Com puerto;
	private Parameters setting;
	private long timeOut;

	public Conector(){
		
	}
	
	public void setParameters(String port, String baudR, String parity, String stopBits, String tiempoEspera){
		try {
			setting = new Parameters();
			setting.setPort(port);
            setting.setBaudRate(baudR);
            setting.setParity(parity);
            setting.setStopBits(stopBits);
            puerto = new Com(setting);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
		// Milliseconds, compared with elapsed System.currentTimeMillis time, so "3000" means three
		// seconds.
		timeOut = Long.valueOf(tiempoEspera);
	}

	public void desconectar() {
		try {
			puerto.close();
			// While the port is null, sendMessage sends nothing until setParameters opens a new
			// one.
			puerto = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendMessage(List<Integer> array) {
		if (puerto != null) {
			for (Integer elemento : array) {
				try {
					puerto.sendSingleData(elemento);
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
			}
		}
	}

	public List<Integer> receiveMessage() throws Exception {
		List<Integer> mensaje = new ArrayList();
		int recibidoByte;
		// Default frame: STK, six data bytes, ETX, CRC, nine bytes in all.
		int tamMensaje=9;
		long initTime = System.currentTimeMillis();
		while (true) {
			// The timeout is checked only while waiting for a start byte; once a frame begins,
			// reading goes on until the frame is complete.
			if((System.currentTimeMillis() - initTime) > timeOut ){
				System.out.println("Tiempo de Espera Agotado");
				return null;
			}
			recibidoByte = puerto.receiveSingleDataInt();
			if (recibidoByte == PDU.STK || recibidoByte == PDU.WACK) {
				while (mensaje.size()< tamMensaje) {
					mensaje.add(recibidoByte);
					if(mensaje.size()==1 && recibidoByte == PDU.WACK){
						tamMensaje=1;		//Respuesta WACK: mensaje de un solo byte
					}
					if(mensaje.size()==8 && recibidoByte != PDU.ETX){
						tamMensaje=10;		//Sin ETX en la posicion 8: el mensaje ocupa 10 bytes
					}
					if (mensaje.size() < tamMensaje)
						recibidoByte = puerto.receiveSingleDataInt();
				}
				break;
			}
		}
		return mensaje;
	}

}
