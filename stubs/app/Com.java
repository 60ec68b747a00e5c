package app;

import com.fazecast.jSerialComm.SerialPort;

// Reemplazo de la libreria de puerto serie (paquete app): el puerto abierto con jSerialComm, 8 bits de datos
public class Com {

	private SerialPort puerto;

	public Com(Parameters setting) throws Exception {
		puerto = SerialPort.getCommPort(setting.port);
		puerto.setComPortParameters(setting.baudRate, 8, setting.stopBits, setting.parity);
		puerto.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 100, 0);
		if (!puerto.openPort())
			throw new Exception("No se pudo abrir el puerto " + setting.port);
	}

	public void sendSingleData(int dato) {
		puerto.writeBytes(new byte[] { (byte) dato }, 1);
	}

	//Devuelve el siguiente byte (0..255), o -1 si no llega ninguno en 100 ms
	public int receiveSingleDataInt() {
		byte[] dato = new byte[1];
		return puerto.readBytes(dato, 1) == 1 ? dato[0] & 0xFF : -1;
	}

	public void close() {
		puerto.closePort();
	}
}
