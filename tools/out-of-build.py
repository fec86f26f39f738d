#!/usr/bin/env python3
"""Keeps the out-of-build list in step: `tools/out-of-build.py LIST` writes the files named in LIST (paths under
src/main/java, one a line) into pom.xml's exclude list and README.md's "Left out of the build" section, by part.
Without LIST it rewrites the README section from pom.xml. tools/out-of-build-reasons.tsv gives each file its part, the
README's heading, and its reason: 'path<TAB>part<TAB>reason'."""
import os, re, sys

here = os.path.dirname(os.path.abspath(__file__))
root = os.path.dirname(here)
pom_path, readme_path = os.path.join(root, 'pom.xml'), os.path.join(root, 'README.md')
pom = open(pom_path).read()
reasons_path = os.path.join(here, 'out-of-build-reasons.tsv')
reasons, parts = {}, {}
for line in open(reasons_path) if os.path.exists(reasons_path) else []:
    cols = line.rstrip('\n').split('\t', 2)
    if len(cols) == 3:
        parts[cols[0]], reasons[cols[0]] = cols[1], cols[2]

if len(sys.argv) > 1:
    names = sorted({l.split('\t')[0].strip() for l in open(sys.argv[1]) if l.strip()})
    body = ''.join(f'                    <exclude name="{n}"/>\n' for n in names)
    pom = re.sub(r'(<!-- OUT-OF-BUILD BEGIN -->\n).*?(\s*<!-- OUT-OF-BUILD END -->)',
                 lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
    open(pom_path, 'w').write(pom)
names = re.findall(r'<exclude name="([^"]+)"/>', pom)

def part_of(name):
    p = parts.get(name)
    if p is None:
        return 'missing classes written here'
    if p == 'core' and name.startswith(('app/data/', 'app/api/')):
        return 'core (model)'
    return p

by_part = {}
for n in names:
    by_part.setdefault(part_of(n), []).append(n)
lines = [f'{len(names)} files of the first commit are not compiled; each line gives the reason.', '']
for p, files in sorted(by_part.items()):
    lines.append(f'### {p} ({len(files)})')
    lines += [f'- `{f}`' + (f': {reasons[f]}' if f in reasons else '') for f in files]
    lines.append('')
section = '\n'.join(lines)
readme = open(readme_path).read()
readme = re.sub(r'(<!-- OUT-OF-BUILD BEGIN -->\n).*?(<!-- OUT-OF-BUILD END -->)',
                lambda m: m.group(1) + section + m.group(2), readme, flags=re.S)
open(readme_path, 'w').write(readme)
