import ixnolix.ixnoLix;

// Ejemplo: lee el peso de la balanza en COM1, con 3 reintentos
public class LeerPeso {
	public static void main(String[] args) throws Exception {
		// A scale sending " 12,50" prints 12.5, with the comma read as the decimal mark.
		System.out.println(new ixnoLix(3).getPeso());
	}
}
