/*
 * An outgoing message holding one function code, plus the control byte values shared with reply
 * parsing. toArray gives Conector.sendMessage a one-element list.
 */
package protocolo;

import java.util.ArrayList;
import java.util.List;

public class PDU {
	public final static int ENQ = 0x05;
	public final static int ASK = 0x06;
	public final static int STK= 0x02;
	public final static int ETX= 0x03;
	public final static int NACK= 0x15;
	public final static int WACK= 0x11;
	
	protected int _codFuncion;
	
	public int getCodFuncion() {
		return _codFuncion;
	}
	
	public void setCodFuncion(int cod) {
		_codFuncion = cod;
	}
	
	public List<Integer> toArray(){
		List<Integer> array= new ArrayList();
		array.add(_codFuncion);
		return array;
	}
}
