/*
 * Tests ixnoLix and Conector against a Python scale stub on COM1, started as a child process
 * before each test's port access. Each test starts the stub with a weight string, or with no
 * argument, and waits until it prints a first line. The @After method kills the stub after every
 * test.
 */
package ixnolix;

import static org.junit.Assert.assertEquals;

import ixnolix.Excepciones.DispositivoNoResponde;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import protocolo.PDU;

public class ixnoLixTest {

	private Process balanza;

	//Arranca stubs/balanza.py con el peso dado (sin peso: no responde) y espera su linea de listo
	private void balanza(String... peso) throws Exception {
		List<String> orden = new ArrayList<String>(Arrays.asList("python3", "stubs/balanza.py"));
		orden.addAll(Arrays.asList(peso));
		balanza = new ProcessBuilder(orden).redirectErrorStream(true).start();
		// This blocks until the stub writes its first line, so the port is opened only after the
		// stub is running; with stderr merged, an early error also unblocks it.
		new BufferedReader(new InputStreamReader(balanza.getInputStream())).readLine();
	}

	@After
	public void detenerBalanza() throws Exception {
		balanza.destroy();
		// Waiting for the exit keeps one test's stub from overlapping the next test's stub.
		balanza.waitFor();
	}

	@Test
	public void getPesoLeeElPesoYLiberaElPuerto() throws Exception {
		balanza(" 12,50");
		assertEquals(12.5, new ixnoLix(3).getPeso(), 0);
		// A second fresh instance reads the same value only if the first released the port.
		assertEquals(12.5, new ixnoLix(3).getPeso(), 0);
	}

	@Test
	public void getPesoConTramaDeDiezBytes() throws Exception {
		// Seven weight characters plus STX, ETX and the trailing 0x0a give ten bytes, one more
		// than the six-character case.
		balanza("1234,56");
		assertEquals(1234.56, new ixnoLix(3).getPeso(), 0);
	}

	@Test(expected = DispositivoNoResponde.class)
	public void getPesoSinRespuestaLanzaDispositivoNoResponde() throws Exception {
		balanza();
		new ixnoLix(1).getPeso();
	}

	@Test
	public void conectorEnviaYRecibeUnaTrama() throws Exception {
		balanza(" 12,50");
		Conector conector = new Conector();
		conector.setParameters("COM1", "9600", null, "1", "3000");
		PDU consulta = new PDU();
		consulta.setCodFuncion(PDU.ENQ);
		conector.sendMessage(consulta.toArray());
		conector.sendMessage(consulta.toArray());
		// Expected frame is STX, the ASCII bytes of " 12,50", ETX and 0x0a; both queries are sent
		// before reading, so two such frames arrive in order.
		assertEquals(Arrays.asList(2, 32, 49, 50, 44, 53, 48, 3, 0x0a), conector.receiveMessage());
		assertEquals(Arrays.asList(2, 32, 49, 50, 44, 53, 48, 3, 0x0a), conector.receiveMessage());
		conector.desconectar();
	}

	@Test(expected = DispositivoNoResponde.class)
	public void respuestaWack() throws Exception {
		balanza("WACK");
		Conector conector = new Conector();
		conector.setParameters("COM1", "9600", null, "1", "3000");
		PDU consulta = new PDU();
		consulta.setCodFuncion(PDU.ENQ);
		conector.sendMessage(consulta.toArray());
		assertEquals(Arrays.asList(PDU.WACK), conector.receiveMessage());
		conector.desconectar();
		// The expected exception must come from this call, so the WACK assertion above has to pass
		// first.
		new ixnoLix(2).getPeso();
	}

}
