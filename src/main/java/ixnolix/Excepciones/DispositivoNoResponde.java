/*
 * Checked exception raised when every retry ended without a valid reply.
 */
package ixnolix.Excepciones;

public class DispositivoNoResponde extends Exception {
	public DispositivoNoResponde(){
		super("Se completaron todos los reintentos y el dispositivo no responde");
	}
}
