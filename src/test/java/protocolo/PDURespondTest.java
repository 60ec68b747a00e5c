/*
 * Checks that toArray returns the function code, weight bytes, ETX and CRC in that order; 49, 44,
 * 53 are ASCII "1,5".
 */
package protocolo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PDURespondTest {

	@Test
	public void toArrayDaCodigoPesoEtxYCrcEnOrden() {
		PDURespond trama = new PDURespond();
		trama.setCodFuncion(PDU.STK);
		trama.setPeso(Arrays.asList(49, 44, 53));
		trama.setEtx(PDU.ETX);
		trama.setCRC(0x28);
		assertEquals(Arrays.asList(2, 49, 44, 53, 3, 0x28), trama.toArray());
	}
}
