# Placeholder Photon effect: one emitter name a line.
blood_drops
