/*
 * Component contract: a builder that takes the Vivi application, and inject() for that
 * application.
 */
package com.prilevio.vivi;

public interface ViviComponent {
  interface ViviComponentBuilder {

    ViviComponentBuilder vivi(Vivi vivi);

    ViviComponent build();
  }

  void inject(Vivi app);


}
