// Stand-in for an outside date-time class whose real name is not known: the present moment,
// printed as local date and time.
package org.a.a;

import java.time.LocalDateTime;

public class b_2 {

    private final LocalDateTime time = LocalDateTime.now();

    @Override
    public String toString() {
        return time.toString();
    }
}
