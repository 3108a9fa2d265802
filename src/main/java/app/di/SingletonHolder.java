/*
 * Wraps one AppComponent reference in a final field, set once at construction.
 */
package app.di;

public final class SingletonHolder{
    public final AppComponent singleton;
public SingletonHolder(AppComponent singleton){
        this.singleton=singleton;}
}
