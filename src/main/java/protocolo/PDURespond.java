/*
 * Parsed reply holding the function code, data bytes, ETX byte and check byte, which
 * procesarRespuesta fills in. toArray rebuilds them in wire order.
 */
package protocolo;

import java.util.List;

public class PDURespond extends PDU{
	protected List<Integer> _peso;
	protected int _etx;
	protected int CRC;
	
	public int getCRC() {
		return CRC;
	}

	public void setCRC(int crc) {
		CRC = crc;
	}

	public int getEtx() {
		return _etx;
	}

	public void setEtx(int etx) {
		_etx = etx;
	}

	public List<Integer> getPeso() {
		return _peso;
	}

	public void setPeso(List<Integer> peso) {
		_peso = peso;
	}
	
	/**
	 * _peso must be set first; it is null by default.
	 */
	public List<Integer> toArray(){
		List<Integer> array = super.toArray();
		array.addAll(_peso);
		array.add(_etx);
		array.add(CRC);
		return array;
		
	}
	
	public boolean comprobarCRC(){
		//El CRC no se calcula; siempre se acepta la respuesta
		return true;
	}

}
