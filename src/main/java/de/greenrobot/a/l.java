/*
 * Derives a list-style name from b's c() value, caching it in c on the first call to b(). e()
 * returns null until b() has run, and toString shows that name together with the c() values of a
 * and b.
 */
package de.greenrobot.a;

public abstract class l {
    protected d a;
    protected d b;
    private String c;

    void b() {
        if (this.c == null) {
            char[] chars = this.b.c().toCharArray();
            // Only the first character is lowercased before "List" is added, so "Order" becomes
            // "orderList".
            chars[0] = Character.toLowerCase(chars[0]);
            this.c = new String(chars) + "List";
        }

    }

    void c() {
    }

    public d d() {
        return this.b;
    }

    public String e() {
        return this.c;
    }

    @Override
    public String toString() {
        String source = this.a != null?this.a.c():null;
        String target = this.b != null?this.b.c():null;
        return "ToMany \'" + this.c + "\' from " + source + " to " + target;
    }
}
