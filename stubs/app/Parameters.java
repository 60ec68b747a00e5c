package app;

import com.fazecast.jSerialComm.SerialPort;

// Reemplazo de la libreria de puerto serie (paquete app): solo los ajustes que usa Conector
public class Parameters {
	String port;
	int baudRate;
	int parity = SerialPort.NO_PARITY;		//null: sin paridad
	int stopBits;

	public void setPort(String port) {
		this.port = port;
	}

	public void setBaudRate(String baudRate) {
		this.baudRate = Integer.parseInt(baudRate);
	}

	public void setParity(String parity) {
		if (parity != null)
			this.parity = parity.startsWith("E") ? SerialPort.EVEN_PARITY : parity.startsWith("O") ? SerialPort.ODD_PARITY : SerialPort.NO_PARITY;
	}

	public void setStopBits(String stopBits) {
		this.stopBits = "2".equals(stopBits) ? SerialPort.TWO_STOP_BITS : "1.5".equals(stopBits) ? SerialPort.ONE_POINT_FIVE_STOP_BITS : SerialPort.ONE_STOP_BIT;
	}
}
